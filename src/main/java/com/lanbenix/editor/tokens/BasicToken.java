/*
 * Stores a token's text and a Swing Position at its end, and derives the begin offset by
 * subtracting the text length. As a result, when edits shift the Position, the token's offsets
 * move with it. Equality and hashing use the current end offset and the text.
 */
package com.lanbenix.editor.tokens;

import javax.swing.text.Position;

public class BasicToken {
	private Position end;
	private String text;
	
	public BasicToken(Position end, String text) {
		this.end = end;
		this.text = text;
	}
	
	public final Position getEndPosition() {
		return end;
	}
	
	/**
	 * Example: a Position at 12 and text "int" give a begin offset of 9.
	 */
	public final int getBeginOffset() {
		return end.getOffset() - text.length();
	}
	
	public final int getEndOffset() {
		return end.getOffset();
	}
	
	public final int getLength() {
		return text.length();
	}

	public String getText() {
		return text;
	}
	
	/**
	 * Newlines are escaped first, so each one counts as two characters. For text "abcdefghij", a
	 * maxLength of 8 keeps 4 leading and 2 trailing characters, giving "abcd..ij". A maxLength of
	 * 5 gives "abc..". Below 4 the text is simply cut to that length.
	 */
	public String getAbbreviatedText(int maxLength) {
		String base = text.replace("\n", "\\n");
		int len = base.length();
		if (len <= maxLength) return base;
		if (maxLength < 6) {
			if (maxLength < 4) {
				return base.substring(0, maxLength);
			} else {
				return base.substring(0, maxLength - 2) + "..";
			}
		} else {
			return base.substring(0, maxLength - 4) + ".."
				+ base.substring(len - 2);
		}
	}

	@Override
	public String toString() {
		return "Token[" + getAbbreviatedText(20) + "]";
	}
	
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BasicToken)) return false;
		BasicToken o = (BasicToken) other;
		// Uses the live offset, so two tokens are equal only while both end at the same document
		// offset.
		return this.end.getOffset() == o.end.getOffset() && this.text.equals(o.text);
	}
	
	@Override
	public int hashCode() {
		return this.text.hashCode() + 31 * this.end.getOffset();
	}
}
