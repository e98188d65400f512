/*
 * Checks TokenList's lookups by document offset, that every standard List mutator it is given
 * throws, and that its own replace shrinks or grows a range of indices.
 */
package com.lanbenix.editor.tokens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.lanbenix.editor.util.Positions;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class TokenListTest {
	/**
	 * Dummy positions are enough where the test looks only at texts and indices, never at offsets.
	 */
	private static BasicToken token(String text) {
		return new BasicToken(Positions.createDummy(0), text);
	}
	
	@Test
	public void looksUpTokensByOffset() throws Exception {
		// ab [0, 2), ; [2, 3), cd [5, 7), e [8, 9)
		TokenList<BasicToken> list = new Tokenizer<BasicToken>(TokenizerTest.document("ab;  cd e"),
				new WordScanner()).getTokenList();
		// Ranges are half-open, so offset 1 is in ab at index 0 and offset 2 already belongs to
		// ';' at index 1.
		assertEquals(0, list.getIndexContaining(1));
		assertEquals(1, list.getIndexContaining(2));
		// Offset 4 lies in the gap before cd and 9 is the end of the text, so no token contains
		// either and the result is -1.
		assertEquals(-1, list.getIndexContaining(4));
		assertEquals(-1, list.getIndexContaining(9));
		// At 5 it finds cd, which starts exactly there; from 6, inside cd, it moves on to e at
		// index 3.
		assertEquals(2, list.getIndexStartingAfter(5));
		assertEquals(3, list.getIndexStartingAfter(6));
		// At 3 it finds ';', which ends exactly there; at 4, in the gap, the answer is cd at index
		// 2, whose end 7 lies past 4.
		assertEquals(1, list.getIndexEndingBefore(3));
		assertEquals(2, list.getIndexEndingBefore(4));
	}
	
	@Test
	public void isReadOnlyToCallers() {
		BasicToken a = token("a");
		TokenList<BasicToken> list = new TokenList<BasicToken>(Arrays.asList(a));
		List<BasicToken> one = Arrays.asList(a);
		// Each mutator below throws, and so does the iterator's remove, and the size stays 1
		// afterwards.
		assertThrows(UnsupportedOperationException.class, () -> list.add(a));
		assertThrows(UnsupportedOperationException.class, () -> list.add(0, a));
		assertThrows(UnsupportedOperationException.class, () -> list.addAll(one));
		assertThrows(UnsupportedOperationException.class, () -> list.addAll(0, one));
		assertThrows(UnsupportedOperationException.class, () -> list.removeAll(one));
		assertThrows(UnsupportedOperationException.class, () -> list.retainAll(one));
		assertThrows(UnsupportedOperationException.class, () -> list.clear());
		assertThrows(UnsupportedOperationException.class, () -> list.set(0, a));
		assertThrows(UnsupportedOperationException.class, () -> list.remove(0));
		assertThrows(UnsupportedOperationException.class, () -> list.remove(a));
		Iterator<BasicToken> it = list.iterator();
		it.next();
		assertThrows(UnsupportedOperationException.class, it::remove);
		assertEquals(1, list.size());
	}
	
	@Test
	public void replaceShrinksAndGrowsARange() {
		BasicToken a = token("a"), b = token("b"), c = token("c"), d = token("d"), x = token("x");
		TokenList<BasicToken> list = new TokenList<BasicToken>(Arrays.asList(a, b, c, d));
		// The end index is exclusive: replacing 1 to 3 drops b and c and leaves a x d.
		list.replace(1, 3, Arrays.asList(x));
		assertEquals(Arrays.asList("a", "x", "d"), TokenizerTest.texts(list));
		// Replacing the single x with three tokens grows the list from 3 to 5.
		list.replace(1, 2, Arrays.asList(b, c, x));
		assertEquals(Arrays.asList("a", "b", "c", "x", "d"), TokenizerTest.texts(list));
		// A reversed range and an end of 6 beyond the size 5 are both refused.
		assertThrows(IllegalArgumentException.class, () -> list.replace(2, 1, null));
		assertThrows(IllegalArgumentException.class, () -> list.replace(0, 6, null));
	}
}
