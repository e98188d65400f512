package com.lanbenix.editor.tokens;

import com.lanbenix.editor.Scanner;
import com.lanbenix.editor.util.DocumentReader;

import java.io.IOException;

import javax.swing.text.BadLocationException;

/**
 * The caller's part in the tests: words of letters, digits and '_'; whitespace skipped; any other
 * character a token of its own.
 */
public class WordScanner implements Scanner<BasicToken> {
	private DocumentReader reader;
	private int offset;
	private int next;
	
	public void reset(DocumentReader reader) {
		reset(reader, null);
	}
	
	public void reset(DocumentReader reader, BasicToken lastToken) {
		this.reader = reader;
		offset = lastToken == null ? 0 : lastToken.getEndOffset();
		next = -2; // nothing read yet: the reader is sought after reset
	}
	
	public BasicToken nextToken() throws IOException {
		if (next == -2) next = reader.read();
		while (next != -1 && Character.isWhitespace(next)) next = step();
		if (next == -1) return null;
		StringBuilder text = new StringBuilder();
		boolean word = isWordChar(next);
		// A non-word character ends the loop after one pass and becomes a token of its own.
		do {
			text.append((char) next);
			next = step();
		} while (word && next != -1 && isWordChar(next));
		try {
			// offset is now the token's end, and BasicToken takes that end position; for example,
			// "cd" ending at 5 begins at 3.
			return new BasicToken(reader.getDocument().createPosition(offset), text.toString());
		} catch (BadLocationException e) {
			throw new IOException(e);
		}
	}
	
	private static boolean isWordChar(int c) {
		return Character.isLetterOrDigit(c) || c == '_';
	}
	
	private int step() throws IOException {
		offset++;
		return reader.read();
	}
}
