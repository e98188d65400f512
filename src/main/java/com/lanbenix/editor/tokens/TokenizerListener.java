package com.lanbenix.editor.tokens;

/**
 * Told by a Tokenizer each time a range of its tokens is replaced.
 */
public interface TokenizerListener<T extends BasicToken> {
	/**
	 * Listeners added with true run on the thread that edits the document. The others run in order
	 * on one daemon thread.
	 */
	public void rangeReplaced(TokenizerEvent<T> event);
}
