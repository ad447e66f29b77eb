package app.core;

/**
 * A map from attribute ids to values, kept sorted by id. Ids are held in a short array until one
 * does not fit a short; then every key moves to an int array. A null values array means the store
 * is empty, whatever size holds.
 */
public abstract class AttrStore implements Cloneable {
    public int size;
    public short[] shortKeys;
    public int[] intKeys;
    public Object[] values;

    /**
     * A new empty store of the same kind: a copy of this object whose entries are dropped, so that
     * the other fields of a subclass (a kind, a link) carry over.
     */
    public AttrStore newInstance() {
        AttrStore store;
        try {
            store = (AttrStore) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        store.size = 0;
        store.shortKeys = null;
        store.intKeys = null;
        store.values = null;
        return store;
    }

    /** The value stored for the id, or null when there is none. */
    public Object get(int attrId) {
        int idx = indexOf(attrId);
        return idx < 0 ? null : values[idx];
    }

    /** The index of the id in key order, or -1 when it is not stored. */
    public int indexOf(int attrId) {
        if (values == null) {
            return -1;
        }
        int idx = search(attrId);
        return idx < 0 ? -1 : idx;
    }

    /** Sets the value of the id, replacing an existing one. */
    public void put(int attrId, Object value) {
        ensureWritable();
        if (intKeys == null) {
            if (attrId >= Short.MIN_VALUE && attrId <= Short.MAX_VALUE) {
                int idx = ArrayUtil.binarySearch(shortKeys, size, (short) attrId);
                if (idx >= 0) {
                    values[idx] = value;
                } else {
                    insertAt(~idx, (short) attrId, value);
                }
                return;
            }
        }
        putIntKey(attrId, value);
    }

    /** Removes the entry at the index; later entries move down by one. */
    public void removeAt(int index) {
        if (values == null || index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index");
        }
        int moved = size - index - 1;
        if (intKeys != null) {
            System.arraycopy(intKeys, index + 1, intKeys, index, moved);
        } else {
            System.arraycopy(shortKeys, index + 1, shortKeys, index, moved);
        }
        System.arraycopy(values, index + 1, values, index, moved);
        size--;
        values[size] = null;
    }

    /**
     * Makes room for one more entry: the arrays are created when the store is empty and doubled
     * when they are full.
     */
    public void ensureWritable() {
        if (values == null) {
            size = 0;
            values = new Object[4];
            if (intKeys != null) {
                intKeys = new int[4];
            } else {
                shortKeys = new short[4];
            }
            return;
        }
        if (size < values.length) {
            return;
        }
        int capacity = values.length * 2;
        Object[] newValues = new Object[capacity];
        System.arraycopy(values, 0, newValues, 0, size);
        values = newValues;
        if (intKeys != null) {
            int[] newKeys = new int[capacity];
            System.arraycopy(intKeys, 0, newKeys, 0, size);
            intKeys = newKeys;
        } else {
            short[] newKeys = new short[capacity];
            System.arraycopy(shortKeys, 0, newKeys, 0, size);
            shortKeys = newKeys;
        }
    }

    /** Moves every key from the short array to an int array of the same capacity. */
    public void widenKeys() {
        ensureWritable();
        int[] keys = new int[values.length];
        for (int i = 0; i < size; i++) {
            keys[i] = shortKeys[i];
        }
        intKeys = keys;
        shortKeys = null;
    }

    /** Sets the value of the id in the int key array, replacing an existing one. */
    public void putIntKey(int attrId, Object value) {
        ensureWritable();
        if (intKeys == null) {
            widenKeys();
        }
        int idx = ArrayUtil.binarySearch(intKeys, size, attrId);
        if (idx >= 0) {
            values[idx] = value;
            return;
        }
        idx = ~idx;
        System.arraycopy(intKeys, idx, intKeys, idx + 1, size - idx);
        System.arraycopy(values, idx, values, idx + 1, size - idx);
        intKeys[idx] = attrId;
        values[idx] = value;
        size++;
    }

    /** Inserts a short-keyed entry at the index; the caller keeps the keys sorted. */
    public void insertAt(int index, short attrId, Object value) {
        ensureWritable();
        System.arraycopy(shortKeys, index, shortKeys, index + 1, size - index);
        System.arraycopy(values, index, values, index + 1, size - index);
        shortKeys[index] = attrId;
        values[index] = value;
        size++;
    }

    private int search(int attrId) {
        if (intKeys != null) {
            return ArrayUtil.binarySearch(intKeys, size, attrId);
        }
        if (attrId < Short.MIN_VALUE || attrId > Short.MAX_VALUE) {
            return -1;
        }
        return ArrayUtil.binarySearch(shortKeys, size, (short) attrId);
    }
}
