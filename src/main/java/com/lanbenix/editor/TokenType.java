package com.lanbenix.editor;

import javax.swing.text.AttributeSet;

/**
 * A kind of token: a descriptor for display and the attribute set used to highlight it.
 */
public interface TokenType {
	public String getDescriptor();
	
	/**
	 * The attributes that highlighting applies to this kind of token's text.
	 */
	public AttributeSet getAttributeSet();
}
