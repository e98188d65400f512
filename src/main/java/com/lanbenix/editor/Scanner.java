package com.lanbenix.editor;

import com.lanbenix.editor.util.DocumentReader;

import java.io.IOException;

/**
 * Turns a document's text into tokens, one at a time. The caller seeks the reader after reset, so
 * reset reads nothing.
 */
public interface Scanner<T> {
	/**
	 * Prepares to scan from the document's beginning.
	 */
	public void reset(DocumentReader reader) throws IOException;
	
	/**
	 * Prepares to go on from lastToken's end offset, in the state that follows that token.
	 */
	public void reset(DocumentReader reader, T lastToken) throws IOException;
	
	/**
	 * Gives the next token, or null when the input runs out.
	 */
	public T nextToken() throws IOException;
}
