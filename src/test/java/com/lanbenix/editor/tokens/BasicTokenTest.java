/*
 * Checks that a BasicToken is placed by its end position, compares by text and current offsets,
 * and shortens its escaped text to a given width.
 */
package com.lanbenix.editor.tokens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.swing.text.PlainDocument;

import org.junit.Test;

public class BasicTokenTest {
	@Test
	public void beginFollowsTheEndPositionAndEqualityUsesCurrentOffsets() throws Exception {
		PlainDocument doc = TokenizerTest.document("ab cd");
		BasicToken token = new BasicToken(doc.createPosition(5), "cd");
		BasicToken same = new BasicToken(doc.createPosition(5), "cd");
		// The position marks the end, so begin is end minus text length: 5 - 2 = 3.
		assertEquals(3, token.getBeginOffset());
		assertEquals(same, token);
		assertNotEquals(new BasicToken(doc.createPosition(5), "xy"), token);
		
		doc.insertString(0, "xx", null);
		// Two chars inserted before the token move its position to 7, so begin follows to 5.
		assertEquals(5, token.getBeginOffset());
		assertEquals(same, token);
		// A fresh position at 5 now gives begin 3, so equality uses the offsets as they are now,
		// not as they were at creation.
		assertNotEquals(new BasicToken(doc.createPosition(5), "cd"), token);
	}
	
	@Test
	public void abbreviatesEscapedText() {
		BasicToken token = new BasicToken(null, "abcdefghijklmno");
		// With a width of 10, six leading and two trailing chars stay around "..".
		assertEquals("abcdef..no", token.getAbbreviatedText(10));
		assertEquals("abc..", token.getAbbreviatedText(5));
		assertEquals("abc", token.getAbbreviatedText(3));
		BasicToken lines = new BasicToken(null, "a\nb\nc");
		assertEquals("a\\nb\\nc", lines.getAbbreviatedText(7));
		// Newlines become two-char escapes, giving 7 chars, and at width 6 the escaped form is cut
		// like any other text.
		assertEquals("a\\..nc", lines.getAbbreviatedText(6));
	}
}
