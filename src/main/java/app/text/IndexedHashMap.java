/*
 * Maps non-null keys to double values using separate chaining kept in parallel arrays. buckets
 * holds the first entry index of each bucket, chains links entries within a bucket, and hashes,
 * keys and values hold each entry's data at the same index. No arrays exist until the first put,
 * and indexOf returns -1 until then. put either overwrites a matching entry, throws on a match
 * when asked to, or inserts a new entry at the head of its bucket's chain, growing and rehashing
 * every array when all slots are used.
 */
package app.text;

import java.util.ArrayList;

public final class IndexedHashMap<TKey> {
    /**
     * Each cell is an entry index or -1 for an empty bucket; this stays null until the first put.
     */
    public int[] buckets;
    /**
     * Holds the next entry index in the same bucket, or -1 at the chain's end; put also follows it
     * as the free-list link.
     */
    public int[] chains;
    public double[] values;
    public int modCount;
    /**
     * Counts slots handed out by appending, not by free-list reuse; put grows the arrays when it
     * reaches hashes.length.
     */
    public int size;
    /**
     * Head of the free list, set to -1 (empty) when storage is first allocated; freeCount gives
     * the list's length.
     */
    public int freeHead;
    public int freeCount;
    public int[] hashes;
    public ArrayList<TKey> keys;

    public final int indexOf(TKey key) {
        if (key == null) {
            throw new NullPointerException("key");
        }
        int[] bucketArray = this.buckets;
        if (bucketArray != null) {
            // Masking keeps the hash non-negative so the modulo gives a valid bucket; for example,
            // a hashCode of -5 becomes 2147483643. The second mask changes nothing.
            int hashCode = key.hashCode() & 2147483647 & Integer.MAX_VALUE;
            // The walk ends at a negative index. A cached hash is compared before equals so most
            // mismatches skip the equals call.
            for (int i = bucketArray[hashCode % bucketArray.length]; i >= 0; i = this.chains[i]) {
                if (this.hashes[i] == hashCode && this.keys.get(i).equals(key)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    public IndexedHashMap() {
        ListUtil.checkNonNegative(0, "capacity");
    }

    public final double get(TKey key) {
        int indexOf = indexOf(key);
        // A missing key yields -Double.MAX_VALUE instead of throwing.
        return indexOf >= 0 ? this.values[indexOf] : -1.7976931348623157E308d;
    }

    public static void fillEmpty(int[] array) {
        int length = array.length;
        for (int i = 0; i < length; i++) {
            array[i] = -1;
        }
    }

    /**
     * With flag true, an existing key throws IllegalStateException; with flag false, its value is
     * replaced. modCount rises on each put that returns normally.
     */
    public final void put(TKey key, double value, boolean flag) {
        if (key == null) {
            throw new NullPointerException("key");
        }
        if (this.buckets == null) {
            int capacity = NumberUtil.nextSize(0);
            int[] newBuckets = new int[capacity];
            this.buckets = newBuckets;
            fillEmpty(newBuckets);
            this.hashes = new int[capacity];
            this.chains = new int[capacity];
            this.keys = new ArrayList<>(capacity);
            // Pads keys with nulls up to capacity so that keys.set works for any entry index.
            for (int i = 0; i < capacity; i++) {
                ListUtil.addAndGetIndex(this.keys, null);
            }
            this.values = new double[capacity];
            this.freeHead = -1;
        }
        int hashCode = key.hashCode() & 2147483647;
        int bucket = hashCode & Integer.MAX_VALUE;
        int[] currentBuckets = this.buckets;
        int entry = currentBuckets[bucket % currentBuckets.length];
        while (true) {
            if (entry < 0) {
                int free = this.freeCount;
                int index = 0;
                // Reuses a freed slot first and pops it off the free list through chains.
                if (free > 0) {
                    index = this.freeHead;
                    this.freeHead = this.chains[index];
                    this.freeCount = free - 1;
                } else {
                    int count = this.size;
                    // Grows only when every slot is in use. Keys are padded in place, while the
                    // other arrays are replaced by larger copies.
                    if (count == this.hashes.length) {
                        int newSize = NumberUtil.nextSize(count * 2);
                        int[] resizedBuckets = new int[newSize];
                        fillEmpty(resizedBuckets);
                        int[] resizedHashes = new int[newSize];
                        ArrayUtils.copy(this.hashes, 0, resizedHashes, 0, this.size);
                        int[] resizedChains = new int[newSize];
                        for (int i = this.size; i < newSize; i++) {
                            ListUtil.addAndGetIndex(this.keys, null);
                        }
                        double[] resizedValues = new double[newSize];
                        ArrayUtils.copy(this.values, 0, resizedValues, 0, this.size);
                        this.values = resizedValues;
                        // Relinks each existing entry into the new buckets using its stored hash;
                        // for example, hash 17 with newSize 7 lands in bucket 3.
                        for (int i = 0; i < this.size; i++) {
                            int target = (resizedHashes[i] & Integer.MAX_VALUE) % newSize;
                            resizedChains[i] = resizedBuckets[target];
                            resizedBuckets[target] = i;
                        }
                        this.buckets = resizedBuckets;
                        this.hashes = resizedHashes;
                        this.chains = resizedChains;
                    }
                    int next = this.size;
                    this.size = next + 1;
                    index = next;
                }
                int[] latestBuckets = this.buckets;
                // The slot is taken from the current buckets because a resize may just have
                // replaced the array and changed its length.
                int slot = (hashCode & Integer.MAX_VALUE) % latestBuckets.length;
                this.hashes[index] = hashCode;
                // The new entry becomes the head of its bucket's chain, pointing at the previous
                // head, or -1 if there was none.
                this.chains[index] = latestBuckets[slot];
                this.keys.set(index, key);
                this.values[index] = value;
                this.buckets[slot] = index;
                break;
            } else if (this.hashes[entry] != hashCode || !this.keys.get(entry).equals(key)) {
                entry = this.chains[entry];
            } else if (flag) {
                throw new IllegalStateException("A value with the specified key has already been added.");
            } else {
                this.values[entry] = value;
                break;
            }
        }
        this.modCount++;
    }
}
