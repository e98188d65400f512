/*
 * Checks two helpers from the scanners package. forKeyword maps only exact keyword spellings to
 * their types and anything else, a case variant or null included, to IDENTIFIER. Styles.create
 * builds an attribute set from a color and flags joined with |.
 */
package com.lanbenix.editor.scanners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.Test;

public class JavaTokenTypeTest {
	@Test
	public void forKeywordKnowsOnlyExactKeywords() {
		assertEquals(JavaTokenType.WHILE, JavaTokenType.forKeyword("while"));
		assertEquals(JavaTokenType.NULL, JavaTokenType.forKeyword("null"));
		assertEquals(JavaTokenType.BOOLEAN_LITERAL, JavaTokenType.forKeyword("true"));
		assertEquals(JavaTokenType.BOOLEAN_LITERAL, JavaTokenType.forKeyword("false"));
		// Case counts: "While" is not the keyword while.
		assertEquals(JavaTokenType.IDENTIFIER, JavaTokenType.forKeyword("While"));
		assertEquals(JavaTokenType.IDENTIFIER, JavaTokenType.forKeyword(null));
	}
	
	@Test
	public void stylesCombineFlags() {
		AttributeSet attrs = Styles.create(Color.RED, Styles.BOLD | Styles.UNDERLINE);
		assertEquals(Color.RED, StyleConstants.getForeground(attrs));
		assertTrue(StyleConstants.isBold(attrs));
		assertTrue(StyleConstants.isUnderline(attrs));
		// A flag left out of the mask stays off.
		assertFalse(StyleConstants.isItalic(attrs));
	}
}
