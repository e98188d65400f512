/*
 * Follows a PlainDocument through two edits with a Tokenizer. WordScanner splits the text, a
 * listener prints each replacement during the edit, and the final tokens are printed with a
 * keyword type beside each word. TokenizerTest makes the same edits and expects index 3, [y] ->
 * [y_max], then index 7, [=, false] -> [].
 */
import com.lanbenix.editor.Scanner;
import com.lanbenix.editor.scanners.JavaTokenType;
import com.lanbenix.editor.tokens.BasicToken;
import com.lanbenix.editor.tokens.Tokenizer;
import com.lanbenix.editor.tokens.TokenizerListener;
import com.lanbenix.editor.util.DocumentReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Keeps tokens in step with a document through one insert and one remove, printing each event.
 * Run after a build: java -cp target/classes example/TokenizerExample.java
 */
public class TokenizerExample {
	public static void main(String[] args) throws BadLocationException {
		PlainDocument doc = new PlainDocument();
		doc.insertString(0, "int x = y;\nboolean done = false;\n", null);
		Tokenizer<BasicToken> tokenizer = new Tokenizer<BasicToken>(doc, new WordScanner());
		TokenizerListener<BasicToken> printer = event -> System.out.println("replaced at index "
				+ event.getFrom() + ": " + texts(event.getOldTokens()) + " -> " + texts(event.getNewTokens()));
		// Passing true gives synchronous delivery, so each event line prints inside the insert or
		// remove call, before the next println runs.
		tokenizer.addTokenizerListener(printer, true);

		System.out.println("insert \"_max\" after y");
		// The first ';' is at offset 9, right after y, so the insert grows y into y_max.
		doc.insertString(doc.getText(0, doc.getLength()).indexOf(';'), "_max", null);
		System.out.println("remove \" = false\"");
		// The text is read again because the insert shifted everything after it, so " = false" now
		// starts at 27 rather than 23.
		doc.remove(doc.getText(0, doc.getLength()).indexOf(" = false"), " = false".length());

		System.out.println("tokens:");
		for (BasicToken token : tokenizer.getTokenList()) {
			String text = token.getText();
			// Every token has at least one char, and a token is a word exactly when its first char
			// is a word char, so the first char decides whether a type is printed.
			boolean word = WordScanner.isWordChar(text.charAt(0));
			System.out.println("  " + text + (word ? "  " + JavaTokenType.forKeyword(text) : ""));
		}
	}

	static List<String> texts(List<BasicToken> tokens) {
		List<String> ret = new ArrayList<String>();
		for (BasicToken token : tokens) {
			ret.add(token.getText());
		}
		return ret;
	}

	/**
	 * The caller's part: words of letters, digits and '_'; whitespace skipped; any other
	 * character a token of its own.
	 */
	static class WordScanner implements Scanner<BasicToken> {
		private DocumentReader reader;
		/**
		 * Document offset of the char held in next; once a token is built, it equals that token's
		 * end offset.
		 */
		private int offset;
		/**
		 * Last char read but not yet used; -1 means end of input and -2 means nothing has been
		 * read since reset.
		 */
		private int next;

		static boolean isWordChar(int c) {
			return Character.isLetterOrDigit(c) || c == '_';
		}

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
			do {
				text.append((char) next);
				next = step();
			} while (word && next != -1 && isWordChar(next));
			try {
				// offset now points just past the token, and BasicToken is given its end position:
				// for "int" that is 3, which gives begin 3 - 3 = 0.
				return new BasicToken(reader.getDocument().createPosition(offset), text.toString());
			} catch (BadLocationException e) {
				throw new IOException(e);
			}
		}

		private int step() throws IOException {
			offset++;
			return reader.read();
		}
	}
}
