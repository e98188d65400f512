/*
 * Checks that DocumentReader starts at the sought offset, fills buffers in chunks and reports the
 * end, or a null document, with -1.
 */
package com.lanbenix.editor.util;

import static org.junit.Assert.assertEquals;

import javax.swing.text.PlainDocument;

import org.junit.Test;

public class DocumentReaderTest {
	@Test
	public void readsFromTheSoughtOffsetToTheEnd() throws Exception {
		PlainDocument doc = new PlainDocument();
		doc.insertString(0, "hello world", null);
		DocumentReader reader = new DocumentReader(doc);
		reader.seek(6);
		char[] buf = new char[3];
		assertEquals(3, reader.read(buf));
		assertEquals("wor", new String(buf));
		// "world" has 5 chars, so after 3 only 2 remain and the buffer is filled in part.
		assertEquals(2, reader.read(buf));
		assertEquals("ld", new String(buf, 0, 2));
		assertEquals(-1, reader.read(buf));
		assertEquals(-1, new DocumentReader(null).read(buf));
	}
}
