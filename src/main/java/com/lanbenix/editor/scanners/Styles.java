/*
 * Builds the Swing text styles used to paint tokens, each one a foreground colour plus bold,
 * italic and underline flags. Every constant is made once through create and shared by whoever
 * refers to it.
 */
package com.lanbenix.editor.scanners;

import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

class Styles {
	private Styles() { }

	/**
	 * These are bit flags meant to be combined with |, so BOLD | UNDERLINE is 5.
	 */
	public static final int BOLD = 1;
	public static final int ITALIC = 2;
	public static final int UNDERLINE = 4;
	public static final Color MAROON = new Color(0xb0,0x30,0x60);
	public static final Color DARK_BLUE = new Color(0x00,0x00,0x80);
	public static final Color DARK_GREEN = Color.GREEN.darker();
	public static final Color DARK_PURPLE = new Color(0xa0,0x20,0xf0).darker();
	
	public static final AttributeSet ERROR = create(Color.RED, BOLD);
	public static final AttributeSet UNKNOWN = create(Color.ORANGE);
	public static final AttributeSet TAG = create(Color.BLUE, BOLD);
	public static final AttributeSet BAD_TAG = create(DARK_PURPLE, BOLD);
	public static final AttributeSet TEXT = create(Color.BLACK);
	public static final AttributeSet ANCHOR_TEXT = create(Color.BLACK, UNDERLINE);
	public static final AttributeSet BODY = create(Color.BLACK);
	public static final AttributeSet KEYWORD = create(Color.BLUE);
	public static final AttributeSet IDENTIFIER = create(Color.BLACK);
	public static final AttributeSet LITERAL = create(MAROON);
	public static final AttributeSet SEPARATOR = create(DARK_BLUE);
	public static final AttributeSet OPERATOR = create(Color.BLACK, BOLD);
	public static final AttributeSet COMMENT = create(DARK_GREEN);

	/**
	 * Passes style 0, which sets all three flags to false.
	 */
	public static AttributeSet create(Color fg) {
		return create(fg, 0);
	}
	
	/**
	 * Each flag is tested by its mask, and flags that are off are stored as false rather than left
	 * unset. Style 5, for example, sets bold and underline and stores italic as false. Bits above
	 * UNDERLINE are ignored.
	 */
	public static AttributeSet create(Color fg, int style) {
		SimpleAttributeSet ret = new SimpleAttributeSet();
		StyleConstants.setForeground(ret, fg);
		StyleConstants.setBold(ret, (style & BOLD) != 0);
		StyleConstants.setItalic(ret, (style & ITALIC) != 0);
		StyleConstants.setUnderline(ret, (style & UNDERLINE) != 0);
		return ret;
	}
}
