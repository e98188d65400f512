/*
 * Lets a scanner read a Swing Document as a java.io.Reader. Each read starts at the offset last
 * given to seek, copies at most len chars and moves past them.
 */
package com.lanbenix.editor.util;

import java.io.IOException;
import java.io.Reader;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Reads a document's text from the offset last given to seek; a null document reads as empty.
 */
public class DocumentReader extends Reader {
	private Document document;
	private int offset;
	
	public DocumentReader(Document document) {
		this.document = document;
	}
	
	public Document getDocument() {
		return document;
	}
	
	public void seek(int offset) {
		this.offset = offset;
	}
	
	@Override
	public int read(char[] buf, int off, int len) throws IOException {
		// left counts the chars from offset to the end: length 11 at offset 6 leaves 5, while a
		// null document or an offset at or past the end gives -1.
		int left = document == null ? 0 : document.getLength() - offset;
		if (left <= 0) return -1;
		int count = Math.min(len, left);
		try {
			document.getText(offset, count).getChars(0, count, buf, off);
		} catch (BadLocationException e) {
			throw new IOException(e);
		}
		offset += count;
		return count;
	}
	
	@Override
	public void close() {
	}
}
