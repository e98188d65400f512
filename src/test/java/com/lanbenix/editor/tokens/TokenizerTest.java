/*
 * Drives a Tokenizer over PlainDocuments with WordScanner. After each edit it checks that the
 * token list matches a fresh full scan and that the event covers only the changed range. It also
 * checks how synchronous and asynchronous listeners are delivered, that disabling freezes the
 * list, and that a scanner's IOException surfaces unchecked. The document and texts helpers are
 * shared with the other tests in the package.
 */
package com.lanbenix.editor.tokens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lanbenix.editor.Scanner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.text.PlainDocument;

import org.junit.Test;

public class TokenizerTest {
	/**
	 * Filled by the synchronous recorder; assertEvent takes events off it one at a time.
	 */
	private List<TokenizerEvent<BasicToken>> events = new ArrayList<TokenizerEvent<BasicToken>>();
	private TokenizerListener<BasicToken> recorder = event -> events.add(event);
	
	static PlainDocument document(String text) throws Exception {
		PlainDocument doc = new PlainDocument();
		doc.insertString(0, text, null);
		return doc;
	}
	
	static List<String> texts(List<? extends BasicToken> tokens) {
		List<String> ret = new ArrayList<String>();
		for (BasicToken token : tokens) {
			ret.add(token.getText());
		}
		return ret;
	}
	
	/**
	 * A second Tokenizer scanning the same document from scratch is the reference, and BasicToken
	 * equality compares text and current offsets, so any token the update got wrong, missed or
	 * kept fails the comparison.
	 */
	private static void assertMatchesFullScan(Tokenizer<BasicToken> tokenizer) {
		Tokenizer<BasicToken> fresh = new Tokenizer<BasicToken>(tokenizer.getDocument(), new WordScanner());
		assertEquals(new ArrayList<BasicToken>(fresh.getTokenList()),
				new ArrayList<BasicToken>(tokenizer.getTokenList()));
	}
	
	/**
	 * Requires exactly one pending event and removes it, so the next edit is checked against an
	 * empty list.
	 */
	private void assertEvent(int from, List<String> oldTexts, List<String> newTexts) {
		assertEquals(1, events.size());
		TokenizerEvent<BasicToken> event = events.remove(0);
		assertEquals(from, event.getFrom());
		assertEquals(oldTexts, texts(event.getOldTokens()));
		assertEquals(newTexts, texts(event.getNewTokens()));
	}
	
	@Test
	public void followsTheDocumentAndReportsOnlyTheChangedRange() throws Exception {
		// Offsets: y is at 8, the first ';' at 9, the second line starts at 11, and " = false"
		// starts at 27 once _max is in.
		PlainDocument doc = document("int x = y;\nboolean done = false;\n");
		Tokenizer<BasicToken> tokenizer = new Tokenizer<BasicToken>(doc, new WordScanner());
		assertEquals(Arrays.asList("int", "x", "=", "y", ";", "boolean", "done", "=", "false", ";"),
				texts(tokenizer.getTokenList()));
		tokenizer.addTokenizerListener(recorder, true);
		
		// Inserting at 9 extends y, token 3, into y_max, and the event covers that one token
		// rather than the rest of the text.
		doc.insertString(9, "_max", null);
		assertMatchesFullScan(tokenizer);
		assertEvent(3, Arrays.asList("y"), Arrays.asList("y_max"));
		
		// Removing these 8 chars drops tokens 7 and 8 with nothing put in their place.
		doc.remove(27, 8); // " = false"
		assertMatchesFullScan(tokenizer);
		assertEvent(7, Arrays.asList("=", "false"), Arrays.<String>asList());
		
		tokenizer.setDocument(document("a + b"));
		assertEquals(Arrays.asList("a", "+", "b"), texts(tokenizer.getTokenList()));
	}
	
	@Test
	public void asynchronousListenersGetTheSameEventElsewhereAndRemovedOnesNothing() throws Exception {
		PlainDocument doc = document("a b");
		Tokenizer<BasicToken> tokenizer = new Tokenizer<BasicToken>(doc, new WordScanner());
		// Receives each event followed by the thread that delivered it.
		BlockingQueue<Object> async = new ArrayBlockingQueue<Object>(10);
		TokenizerListener<BasicToken> asyncRecorder = event -> {
			async.add(event);
			async.add(Thread.currentThread());
		};
		tokenizer.addTokenizerListener(recorder, true);
		tokenizer.addTokenizerListener(asyncRecorder, false);
		doc.insertString(3, " c", null);
		// The asynchronous listener gets the very same event object the synchronous one recorded,
		// on a daemon thread that is not the test's thread.
		assertSame(events.get(0), async.poll(5, TimeUnit.SECONDS));
		Thread worker = (Thread) async.poll(5, TimeUnit.SECONDS);
		assertNotSame(Thread.currentThread(), worker);
		assertTrue(worker.isDaemon());
		
		tokenizer.removeTokenizerListener(recorder);
		tokenizer.removeTokenizerListener(asyncRecorder);
		BlockingQueue<Object> probe = new ArrayBlockingQueue<Object>(10);
		tokenizer.addTokenizerListener((TokenizerListener<BasicToken>) probe::add, false);
		doc.insertString(5, " d", null);
		// One thread delivers asynchronous events in order, so once the probe has its event, a
		// removed listener would have had it too.
		assertNotNull(probe.poll(5, TimeUnit.SECONDS));
		// The earlier event was read but never removed, so a size still of 1 means the removed
		// recorder heard nothing new.
		assertEquals(1, events.size());
		// Both items from the first edit were polled off, so anything here would have come from
		// the removed listener.
		assertTrue(async.isEmpty());
	}
	
	@Test
	public void disablingStopsFollowingAndClearingReportsTheOldTokens() throws Exception {
		PlainDocument doc = document("a b");
		Tokenizer<BasicToken> tokenizer = new Tokenizer<BasicToken>(doc, new WordScanner());
		// While disabled the list keeps its old tokens; enabling again brings it up to date with
		// c.
		tokenizer.setEnabled(false);
		doc.insertString(3, " c", null);
		assertEquals(Arrays.asList("a", "b"), texts(tokenizer.getTokenList()));
		tokenizer.setEnabled(true);
		assertEquals(Arrays.asList("a", "b", "c"), texts(tokenizer.getTokenList()));
		
		tokenizer.addTokenizerListener(recorder, true);
		// Setting no document empties the list and reports all old tokens, from index 0, as
		// replaced by none.
		tokenizer.setDocument(null);
		assertTrue(tokenizer.getTokenList().isEmpty());
		assertEvent(0, Arrays.asList("a", "b", "c"), Arrays.<String>asList());
	}
	
	@Test
	public void scannerIOExceptionComesOutUnchecked() throws Exception {
		Tokenizer<BasicToken> tokenizer = new Tokenizer<BasicToken>(document("a"), new WordScanner());
		Scanner<BasicToken> failing = new WordScanner() {
			@Override
			public BasicToken nextToken() throws IOException {
				throw new IOException("broken");
			}
		};
		// setScanner rescans at once, so the failing nextToken throws inside that call, and the
		// IOException comes out as the cause of an unchecked exception.
		RuntimeException e = assertThrows(RuntimeException.class, () -> tokenizer.setScanner(failing));
		assertTrue(e.getCause() instanceof IOException);
	}
}
