/*
 * Keeps set members as the keys of a HashMap whose values are all false. add and remove report
 * whether membership changed. Iteration follows the map's key order, which HashMap leaves
 * unspecified.
 */
package app.text;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A Set of Objects using a HashMap
 */
public final class ObjectSet<T> implements SimpleSet<T> {

	public HashMap<T, Boolean> items;

	public ObjectSet() {
		items = new HashMap<T, Boolean>();
	}

	public ObjectSet(int size) {
		items = new HashMap<T, Boolean>(size);
	}

	public ObjectSet(Iterable<T> source) {
		items = new HashMap<T, Boolean>();
		for (T val : source) {
			add(val);
		}
	}

	@Override
	public final boolean add(T o) {
		// A duplicate is refused before putUnique, so a repeated add returns false and leaves the
		// map unchanged.
		if (items.containsKey(o)) {
			return false;
		}
		ObjectUtils.putUnique(items, o, false);
		return true;
	}

	@Override
	public final boolean contains(T o) {
		return items.containsKey(o);
	}

	public final int getCount() {
		return items.size();
	}

	@Override
	public final Iterator<T> iterator() {
		return items.keySet().iterator();
	}

	public final boolean remove(T o) {
		// An absent item returns false without touching the map.
		if (!items.containsKey(o)) {
			return false;
		}
		ObjectUtils.removeIfPresent(items, o);
		return true;
	}
}
