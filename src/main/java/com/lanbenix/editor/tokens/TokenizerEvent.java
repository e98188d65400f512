/*
 * Carries one replacement from a Tokenizer to its listeners: the index where it starts, the tokens
 * dropped and the tokens put in their place. An insert that grows y into y_max arrives as from 3,
 * [y] -> [y_max].
 */
package com.lanbenix.editor.tokens;

import java.util.List;

/**
 * Tells that the tokens from index from on, oldTokens, were replaced by newTokens.
 */
public class TokenizerEvent<T extends BasicToken> {
	private Tokenizer<T> tokenizer;
	private int from;
	private List<T> oldTokens;
	private List<T> newTokens;
	
	public TokenizerEvent(Tokenizer<T> tokenizer, int from, List<T> oldTokens, List<T> newTokens) {
		this.tokenizer = tokenizer;
		this.from = from;
		this.oldTokens = oldTokens;
		this.newTokens = newTokens;
	}
	
	public Tokenizer<T> getTokenizer() {
		return tokenizer;
	}
	
	public int getFrom() {
		return from;
	}
	
	public List<T> getOldTokens() {
		return oldTokens;
	}
	
	public List<T> getNewTokens() {
		return newTokens;
	}
}
