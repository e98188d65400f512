/*
 * Keeps a TokenList matched to a Swing Document. On each insert or remove, it rescans from the
 * last token before the edit and stops once, past the edit, the scanner yields a token equal to
 * the old one at the same position. It then trims tokens that match at both ends of the old and
 * new runs, replaces only the run that differs, and reports that run in an event. Synchronous
 * listeners get the event on the calling thread, and asynchronous ones on a shared background
 * thread. Setting the scanner or document, or re-enabling, rescans the whole document.
 */
package com.lanbenix.editor.tokens;

import com.lanbenix.editor.Scanner;
import com.lanbenix.editor.util.DocumentReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class Tokenizer<T extends BasicToken> {
	/**
	 * Rescanning starts this many characters before the edit, so tokens just before it that the
	 * new text may join are rescanned too. An insert of 3 characters at offset 10 calls scan(6,
	 * 13).
	 */
	private static final int BACKUP = 4;
	private static final boolean DEBUG = false;
	private static Executor executor = null;
	
	private class MyDocumentListener implements DocumentListener {
		MyDocumentListener() { }

		public void insertUpdate(DocumentEvent event) {
			int offs = event.getOffset();
			int len = event.getLength();
			scan(offs - BACKUP, offs + len);
		}

		public void removeUpdate(DocumentEvent event) {
			int offs = event.getOffset();
			int len = event.getLength();
			// Removing 2 characters at offset 10 calls scan(6, 13).
			scan(offs - BACKUP, offs + len + 1);
		}

		/**
		 * Attribute changes leave the text unchanged, so no tokens can differ.
		 */
		public void changedUpdate(DocumentEvent e) {
			// do nothing!
		}
	}
	
	/**
	 * Sends one event to each asynchronous listener, running on the executor thread.
	 */
	private class AsynchronousFire implements Runnable {
		TokenizerEvent<T> event;
		
		AsynchronousFire(TokenizerEvent<T> event) {
			this.event = event;
		}
		
		public void run() {
			for (TokenizerListener<T> listener : asynchronousListeners) {
				listener.rangeReplaced(event);
			}
		}
	}

	private Scanner<? extends T> scanner;
	private Document document;
	private DocumentReader documentReader;
	private TokenList<T> tokenList = new TokenList<T>();
	private MyDocumentListener documentListener = new MyDocumentListener();
	private boolean enabled = true;
	private ArrayList<TokenizerListener> synchronousListeners = new ArrayList<TokenizerListener>();
	/**
	 * A copy-on-write list lets listeners be added or removed while the background thread is
	 * looping over it.
	 */
	private List<TokenizerListener> asynchronousListeners = new CopyOnWriteArrayList<TokenizerListener>();
	
	public Tokenizer() {
		this(null, null);
	}
	
	public Tokenizer(Document document, Scanner<? extends T> scanner) {
		this.scanner = scanner;
		this.document = document;
		this.documentReader = new DocumentReader(document);
		if (document != null) {
			document.addDocumentListener(documentListener);
		}
		scanAll();
	}
	
	public void addTokenizerListener(TokenizerListener listener, boolean synchronous) {
		if (synchronous) {
			synchronousListeners.add(listener);
		} else {
			asynchronousListeners.add(listener);
		}
	}
	
	/**
	 * Removes the listener from both lists, since the caller need not say which one it joined.
	 */
	public void removeTokenizerListener(TokenizerListener listener) {
		synchronousListeners.remove(listener);
		asynchronousListeners.remove(listener);
	}
	
	public TokenList<T> getTokenList() {
		return tokenList;
	}
	
	public Scanner<? extends T> getScanner() {
		return scanner;
	}
	
	public void setScanner(Scanner<? extends T> value) {
		scanner = value;
		scanAll();
	}
	
	public Document getDocument() {
		return document;
	}
	
	/**
	 * The document listener is attached only while enabled, so a disabled tokenizer ignores edits
	 * until it is re-enabled.
	 */
	public void setDocument(Document value) {
		if (enabled && document != null) {
			document.removeDocumentListener(documentListener);
		}
		document = value;
		if (enabled && document != null) {
			document.addDocumentListener(documentListener);
		}
		documentReader = new DocumentReader(document);
		scanAll();
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setEnabled(boolean value) {
		if (value == enabled) return;
		enabled = value;
		if (enabled) {
			if (document != null) {
				document.addDocumentListener(documentListener);
			}
			scanAll();
		} else if (document != null) {
			document.removeDocumentListener(documentListener);
		}
	}
	
	/**
	 * Copies the tokens before clearing so the event can carry them. No event is sent when the
	 * list is already empty.
	 */
	private void clearTokenList() {
		if (!tokenList.isEmpty()) {
			ArrayList<T> oldTokens = new ArrayList<T>(tokenList);
			tokenList.doClear();
			fireEvent(0, oldTokens, new ArrayList<T>());
		}
	}
	
	private void scanAll() {
		Document document = this.document;
		if (document == null) {
			clearTokenList();
		} else {
			scan(0, document.getLength());
		}
	}

	private void scan(int start, int stop) {
		@SuppressWarnings("unchecked")
		Scanner<T> scanner = (Scanner<T>) this.scanner;
		Document document = this.document;
		if (scanner == null || document == null) {
			clearTokenList();
			return;
		}
		
		// Finds the first old token ending at or after start, then clamps it into the list's index
		// range, or to 0 when the list is empty.
		int oldStart = tokenList.getIndexEndingBefore(start);
		if (oldStart >= tokenList.size()) oldStart = tokenList.size() - 1;
		if (oldStart < 0) oldStart = 0;
		int oldEnd = oldStart;
		T endToken = oldEnd < tokenList.size() ? tokenList.get(oldEnd) : null;
		
		ArrayList<T> added = new ArrayList<T>();
		// Scanning resumes at the end of the token before oldStart, with that token passed to the
		// scanner as context. Without such a token, scanning starts at offset 0.
		if (oldStart > 0) {
			T lastOkToken = tokenList.get(oldStart - 1);
			int offsetBegin = lastOkToken.getEndOffset();
			try {
				scanner.reset(documentReader, lastOkToken);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			documentReader.seek(offsetBegin);
		} else {
			try {
				scanner.reset(documentReader);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			documentReader.seek(0);
		}
		while (true) {
			T token = null;
			try {
				token = scanner.nextToken();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			// Reaching the end of the text means every old token from oldStart onward is replaced.
			if (token == null) {
				oldEnd = tokenList.size();
				endToken = null;
				break;
			}
			
			int tOffset = token.getEndOffset();
			// Moves through the old tokens to the first one whose end is at or after the new
			// token's end, so the two are compared at the same place.
			while (endToken != null && endToken.getEndOffset() < tOffset) {
				oldEnd++;
				endToken = oldEnd < tokenList.size() ? tokenList.get(oldEnd) : null;
			}
			// Past stop, a new token equal to the old one at its position ends the scan. That old
			// token and everything after it are kept, and the new token is not added. The old
			// Positions have already moved with the edit, so their offsets can be compared with
			// the new ones.
			if (tOffset > stop && token.equals(endToken)) break;
			added.add(token);
		}

		// Next, match things up from the start.
		int newStart = 0;
		int newEnd = added.size();
		// Drops leading tokens the rescan reproduced unchanged, such as ones the backed-up start
		// re-read.
		while (oldStart < oldEnd && newStart < newEnd && tokenList.get(oldStart).equals(added.get(newStart))) {
			oldStart++;
			newStart++;
		}
		// Drops trailing tokens that match as well, so only the run that truly differs is replaced
		// and reported.
		while (oldStart < oldEnd && newStart < newEnd && tokenList.get(oldEnd - 1).equals(added.get(newEnd - 1))) {
			oldEnd--;
			newEnd--;
		}
		
		if (oldStart >= oldEnd && newStart >= newEnd) {
			// no modifications
			return;
		}
		
		// store these lists prior to modification
		List<T> oldTokens = Collections.unmodifiableList((new ArrayList<T>(tokenList.subList(oldStart, oldEnd))));
		// The old run is copied before replace changes the list under the sublist view, while
		// added is not modified again.
		List<T> newTokens = Collections.unmodifiableList(added.subList(newStart, newEnd));

		tokenList.replace(oldStart, oldEnd, newTokens);
		fireEvent(oldStart, oldTokens, newTokens);
	}

	/**
	 * Synchronous listeners all run before this method returns. The asynchronous listeners later
	 * receive the same event object.
	 */
	private void fireEvent(int from, List<T> oldTokens, List<T> newTokens) {
		TokenizerEvent<T> event = new TokenizerEvent<T>(this, from, oldTokens, newTokens);
		for (TokenizerListener<T> listener : synchronousListeners) {
			listener.rangeReplaced(event);
		}
		if (!asynchronousListeners.isEmpty()) {
			// The executor is static and created lazily, so all tokenizers share a single thread.
			// It is a daemon thread, so it does not keep the application alive.
			if (executor == null) {
				executor = Executors.newSingleThreadExecutor(runnable -> {
					Thread thread = new Thread(runnable);
					thread.setDaemon(true);
					return thread;
				});
			}
			executor.execute(new AsynchronousFire(event));
		}
	}
}
