/*
 * Holds tokens in document order without overlap, and outside callers can only read it. Its public
 * add, set, remove and clear methods throw UnsupportedOperationException, while code in this
 * package changes it through replace and doClear. Reads go straight to the backing ArrayList, and
 * iterators and sublists come from an unmodifiable view of it. The offset lookups binary-search by
 * begin or end offset, so they rely on that ordering.
 */
package com.lanbenix.editor.tokens;

import com.lanbenix.editor.util.Positions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.text.Position;

public class TokenList<T extends BasicToken> implements List<T> {

	/**
	 * Both comparators are used only against a zero-length probe token whose begin and end equal
	 * the searched offset.
	 */
	private static final Comparator<BasicToken> compareBeginOffsets = new Comparator<BasicToken>() {
		public int compare(BasicToken a, BasicToken b) {
			int av = a.getBeginOffset();
			int bv = b.getBeginOffset();
			if (av < bv) return -1;
			else if (av > bv) return 1;
			else return 0;
		}
	};
	
	private static final Comparator<BasicToken> compareEndOffsets = new Comparator<BasicToken>() {
		public int compare(BasicToken a, BasicToken b) {
			int av = a.getEndOffset();
			int bv = b.getEndOffset();
			if (av < bv) return -1;
			else if (av > bv) return 1;
			else return 0;
		}
	};
	
	/**
	 * ArrayList.removeRange is protected, so it is overridden here to make it callable from
	 * TokenList, which lets replace drop a run of elements in one call.
	 */
	static class Data<V extends BasicToken> extends ArrayList<V> {

		@Override
		protected void removeRange(int fromIndex, int toIndex) {
			super.removeRange(fromIndex, toIndex);
		}
		
	}
	
	/**
	 * The backing store, visible to the package; the view wraps this same list.
	 */
	Data<T> data;
	private List<T> view;

	TokenList() {
		data = new Data<T>();
		view = Collections.unmodifiableList(data);
	}
	
	TokenList(List<? extends T> initialValues) {
		this();
		if (initialValues != null) {
			data.addAll(initialValues);
		}
	}
	
	// modifications
	
	void doClear() {
		data.clear();
	}
	
	/**
	 * Overwrites the slots the old and new runs share, then removes the surplus old slots or
	 * inserts the extra new tokens. With from 2 and to 5, one new token sets index 2 and removes 3
	 * to 5. Four new tokens set indexes 2 to 4 and insert the fourth at 5. A null list counts as
	 * empty, so the whole range is removed.
	 */
	void replace(int from, int to, List<T> newTokens) {
		if (from < 0 || to > size() || from > to) {
			throw new IllegalArgumentException("Cannot replace from " + from + " to " + to);
		}
		int newTo = from + (newTokens == null ? 0 : newTokens.size());
		if (newTo < to) { // not enough new tokens to fill out the replaced range
			for (int i = from; i < newTo; i++) {
				data.set(i, newTokens.get(i - from));
			}
			data.removeRange(newTo, to);
		} else {
			for (int i = from; i < to; i++) {
				data.set(i, newTokens.get(i - from));
			}
			if (to < newTo) {
				data.addAll(to, newTokens.subList(to - from, newTokens.size()));
			}
		}
	}
	
	// modification throw "unsupported operation" exceptions
	
	public boolean add(T e) {
		throw new UnsupportedOperationException("TokenList.add [1]");
	}

	public void add(int index, T e) {
		throw new UnsupportedOperationException("TokenList.add [2]");
	}

	public boolean addAll(Collection<? extends T> c) {
		throw new UnsupportedOperationException("TokenList.addAll [1]");
	}

	public boolean addAll(int index, Collection<? extends T> c) {
		throw new UnsupportedOperationException("TokenList.addAll [2]");
	}

	public boolean removeAll(Collection<?> c) {
		throw new UnsupportedOperationException("TokenList.removeAll");
	}

	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException("TokenList.retainAll");
	}

	public void clear() {
		throw new UnsupportedOperationException("TokenList.clear");
	}

	public T set(int index, T element) {
		throw new UnsupportedOperationException("TokenList.set");
	}

	public T remove(int index) {
		throw new UnsupportedOperationException("TokenList.remove [int]");
	}

	public boolean remove(Object o) {
		throw new UnsupportedOperationException("TokenList.remove [Object]");
	}

	// retrieval
	
	public int size() {
		return data.size();
	}

	public boolean isEmpty() {
		return data.isEmpty();
	}

	public boolean contains(Object o) {
		return data.contains(o);
	}

	public Object[] toArray() {
		return data.toArray();
	}

	public <T> T[] toArray(T[] a) {
		return data.toArray(a);
	}

	public boolean containsAll(Collection<?> c) {
		return data.containsAll(c);
	}

	public T get(int index) {
		return data.get(index);
	}

	public int indexOf(Object o) {
		return data.indexOf(o);
	}

	public int lastIndexOf(Object o) {
		return data.lastIndexOf(o);
	}

	public Iterator<T> iterator() {
		return view.iterator();
	}

	public ListIterator<T> listIterator() {
		return view.listIterator();
	}

	public ListIterator<T> listIterator(int index) {
		return view.listIterator(index);
	}

	public List<T> subList(int fromIndex, int toIndex) {
		return view.subList(fromIndex, toIndex);
	}

	// comparisons
	
	public int getIndexContaining(int offset) {
		// Delegates to the Position overload.
		return getIndexContaining(Positions.createDummy(offset));
	}

	/**
	 * The search returns the first token whose end is at or after the offset. A window of up to
	 * five indexes, starting two before that hit, is then checked for a token with begin ≤ offset
	 * < end. With tokens [0,3), [3,5) and [6,9), offset 4 returns 1, while offset 5 falls in a gap
	 * and returns -1.
	 */
	public int getIndexContaining(Position pos) {
		// Note: This implementation assumes that no tokens overlap.
		int start = Collections.binarySearch(this, new BasicToken(pos, ""), compareEndOffsets);
		if (start < 0) {
			start = -(start + 1);
		}
		// Backs up two places because binarySearch may land on any of several tokens with equal
		// end offsets.
		start = Math.max(0, start - 2);
		int stop = Math.min(size(), start + 5);
		int offs = pos.getOffset();
		for (int i = start; i < stop; i++) {
			BasicToken token = data.get(i);
			if (offs >= token.getBeginOffset() && offs < token.getEndOffset()) {
				return i;
			}
		}
		return -1;
	}
	
	public int getIndexStartingAfter(int offset) {
		return getIndexStartingAfter(Positions.createDummy(offset));
	}
	
	/**
	 * Returns the index of a token that begins exactly at the offset, or else the first token that
	 * begins after it. This can equal size() when no token does.
	 */
	public int getIndexStartingAfter(Position pos) {
		int ret = Collections.binarySearch(data, new BasicToken(pos, ""), compareBeginOffsets);
		if (ret < 0) ret = -(ret + 1);
		return ret;
	}
	
	public int getIndexEndingBefore(int offset) {
		return getIndexEndingBefore(Positions.createDummy(offset));
	}
	
	/**
	 * Returns the index of a token that ends exactly at the offset, or else the first token that
	 * ends after it, which can be size(). The tokenizer uses this to choose where to start
	 * rescanning.
	 */
	public int getIndexEndingBefore(Position pos) {
		int ret = Collections.binarySearch(data, new BasicToken(pos, ""), compareEndOffsets);
		if (ret < 0) ret = -(ret + 1);
		return ret;
	}
	
}
