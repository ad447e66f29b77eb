package app.text;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Items in the order they are added, each with the index it was handed with (SeriesReader's
 * series whose owner is read later, with the owner's index).
 */
public class OrderedSet<T> implements SeriesSink<T> {
    public final LinkedHashMap<T, Integer> indexes = new LinkedHashMap<>();
    /** The view of the items, made on first use. */
    public KeySet keys;

    @Override
    public void add(T item, int index, boolean deferred) {
        indexes.put(item, index);
    }

    /** The index the item was added with; -1 when it is not held. */
    public int indexOf(Object item) {
        Integer index = indexes.get(item);
        return index == null ? -1 : index;
    }

    public final class KeySet extends AbstractSet<T> {
        public KeySet(OrderedSet<T> set) {
        }

        @Override
        public Iterator<T> iterator() {
            return indexes.keySet().iterator();
        }

        @Override
        public int size() {
            return indexes.size();
        }
    }
}
