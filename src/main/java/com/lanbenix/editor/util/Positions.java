package com.lanbenix.editor.util;

import javax.swing.text.Position;

/**
 * Helpers for Positions; the private constructor keeps it from being instantiated.
 */
public class Positions {
	private Positions() { }
	
	/**
	 * A Position that always gives this offset, tied to no document.
	 */
	public static Position createDummy(final int offset) {
		// The offset never moves with edits, unlike a document's own positions.
		return new Position() {
			public int getOffset() {
				return offset;
			}
		};
	}
}
