/*
 * Builds per-level label lists and label counts from the measures in a ChartValues, keeping one
 * cached result of each kind. A cache is reused only for the same ChartValues object at the same
 * version, so a change is noticed only when version changes. insertSorted keeps each level's
 * StringList sorted and free of duplicates, which is how countLabels counts distinct labels. Every
 * value must be a Measure, since both methods cast it.
 */
package app.layout;

import app.core.ArrayUtil;
import app.text.ArrayUtils;
import app.text.IndexedMap;
import app.text.ListUtil;
import app.text.NameFilter;
import app.text.SimilarityMatcher;
import app.text.StringList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class LabelBuilder {
    /**
     * Inserts item into the sorted list unless it is already there; the backing array grows like a
     * dynamic array.
     */
    public static void insertSorted(StringList sl, String item) {
        int count = sl.size;
        ListUtil.checkNonNegative(0, "index");
        ListUtil.checkNonNegative(count, "count");
        if (count + 0 > sl.size) {
            throw new IllegalArgumentException("The given index or/and count specify an invalid offset length.");
        }
        // Searches the first size items. A negative result encodes the insertion point, and an
        // item already present is left alone.
        int index = ArrayUtil.binarySearch(sl.items, count, item);
        if (index < 0) {
            // -1 ^ index is the bitwise complement, turning a search result of -3 into insertion
            // point 2.
            int i = -1 ^ index;
            ListUtil.checkIndexRange(i, 0, sl.size, "index");
            int required = sl.size + 1;
            String[] items = sl.items;
            // grow the backing array: double it, but at least to the required size
            if (items.length < required) {
                int capacity;
                if (items.length == 0) {
                    capacity = 4;
                } else {
                    capacity = items.length * 2;
                }
                // Example: a full array of 4 with size 4 needs 5, and doubling gives 8, so the
                // array grows to 8; an empty array goes to 4.
                if (capacity >= required) {
                    required = capacity;
                }
                if (required != items.length) {
                    ListUtil.checkNonNegative(required, "value");
                    int size = sl.size;
                    if (required < size) {
                        throw new IllegalArgumentException("The specified capacity is less than the current size.\r\nParameter name: value");
                    }
                    if (required > 0) {
                        String[] grown = new String[required];
                        if (size > 0) {
                            ArrayUtils.copy(sl.items, 0, grown, 0, size);
                        }
                        sl.items = grown;
                    } else {
                        sl.items = StringList.EMPTY;
                    }
                }
            }
            int size = sl.size;
            // Items from i onward move one slot right to open the gap, while inserting at the end
            // needs no shift.
            if (i < size) {
                String[] shifted = sl.items;
                ArrayUtils.copy(shifted, i, shifted, i + 1, size - i);
            }
            sl.items[i] = item;
            sl.size++;
        }

    }

    /**
     * Collects labels level by level, visiting measures in index order. The result is reused while
     * the same ChartValues instance is passed at the same version.
     */
    public final ArrayList<LabelEntry> buildLabels(ChartValues values) {
        ArrayList<LabelEntry> labels = new ArrayList<>();
        // On a hit the cached entries are copied into a new list, so callers may change the
        // returned list without touching the cache.
        if (cachedLabels != null && cachedLabels.matches(values)) {
            ListUtil.addAllArray(labels, cachedLabels.entries);
            return labels;
        }
        ArrayList<Measure> measures = new ArrayList<>();
        for (Value v : values) {
            // Any value that isn't a Measure fails this cast.
            measures.add((Measure) v);
        }
        Collections.sort(measures, new ByIndexComparator());
        IndexedMap<String> seen = new IndexedMap<>(0);
        for (Measure m : measures) {
            // Levels are walked from the last to the first, and seen holds the last label kept for
            // each level. An entry is added only when a level's label changes, ignoring case. For
            // example, labels Q1, q1, Q2 at level 0 over three measures give entries Q1 and Q2.
            for (int i1 = m.values.size() - 1; i1 >= 0; --i1) {
                String mLabel = (String) m.values.get(i1);
                // Empty labels are skipped and leave seen unchanged. So a label equal to the one
                // before an empty stretch isn't added again.
                if (!SimilarityMatcher.isEmpty(mLabel)) {
                    String seen1 = seen.get(i1);
                    if (seen1 != null) {
                        if (!NameFilter.equalsIgnoreCase(seen1, mLabel)) {
                            labels.add(new LabelEntry(mLabel, i1));
                            seen.put(i1, mLabel, false);
                        }
                    } else {
                        labels.add(new LabelEntry(mLabel, i1));
                        seen.put(i1, mLabel, true);
                    }
                }
            }
        }
        // The cache stores an array of the result along with the current version of values.
        cachedLabels = new CachedLabels(labels.toArray(new LabelEntry[0]), values);
        return labels;
    }

    /**
     * Sums, over all levels, the number of distinct upper-cased labels. The result is cached per
     * ChartValues instance, version and includeEmpty.
     */
    public final int countLabels(ChartValues vals, boolean includeEmpty) {
        int count = 0;
        // A hit needs the same object, an unchanged version and the same includeEmpty.
        if (countCache != null && countCache.matches(vals) && countCache.includeEmpty == includeEmpty) {
            return countCache.count;
        }
        IndexedMap<StringList> seen = new IndexedMap<>(0);
        int index = -1;
        boolean missingValues = false;
        for (Value m : vals) {
            // missingValues latches: once includeEmpty is set and a measure's id isn't one more
            // than the previous id, it stays true. index starts at -1, so the first id must be 0.
            // With includeEmpty, ids 0, 1, 3 set it at 3, and ids 1, 2 set it at once. Values are
            // checked in the order vals yields them.
            if (!missingValues && (!includeEmpty || m.id == index + 1)) {
                missingValues = false;
            } else {
                missingValues = true;
            }
            index = m.id;
            Measure measure = (Measure) m;
            for (int i = 0; i < measure.values.size(); i++) {
                String mLabel = (String) measure.values.get(i);
                // A null label counts as "", so with includeEmpty it joins the level's set as the
                // empty label.
                if (mLabel == null) {
                    mLabel = "";
                }

                if (!SimilarityMatcher.isEmpty(mLabel) || includeEmpty) {
                    StringList label = seen.get(i);
                    if (label == null) {
                        label = new StringList();
                        seen.put(i, label, true);
                    }
                    // Labels are upper-cased, so A and a count once at a level.
                    insertSorted(label, mLabel.toUpperCase());
                }
            }
        }

        // Adds "" to every level seen so far, and a level that already holds "" doesn't grow.
        if (missingValues) {
            for (StringList l : seen.values()) {
                insertSorted(l, "");
            }
        }
        // The count is the sum of the levels' set sizes: levels holding {A, B} and {X} give 3.
        for (StringList seenValues : seen.values()) {
            count += seenValues.size;
        }
        countCache = new CountedCache(count, vals, includeEmpty);
        return count;
    }


    public static class CacheBase {
        /**
         * Records the version at build time, which matches compares against later.
         */
        public CacheBase(ChartValues vals) {
            this.values = vals;
            this.version = vals.version;
        }

        public final boolean matches(ChartValues vals) {
            // Compares the identity of the ChartValues object, not equality, plus an unchanged
            // version.
            return this.values == vals && this.version == vals.version;
        }


        public int version;
        public ChartValues values;
    }

    public static final class ByIndexComparator implements Comparator {
        @Override
        public final int compare(Object meas1, Object meas2) {
            // Orders measures by ascending id.
            Value m1 = (Measure) meas1;
            Value m2 = (Measure) meas2;
            return m1.id - m2.id;
        }
    }

    public static final class CachedLabels extends CacheBase {
        /**
         * The labels as built, shared by every cache hit.
         */
        public LabelEntry[] entries;

        public CachedLabels(LabelEntry[] arr, ChartValues vals) {
            super(vals);
            this.entries = arr;
        }
    }

    public static final class CountedCache extends CacheBase {
        public boolean includeEmpty;

        public CountedCache(int count, ChartValues vals, boolean includeEmpty) {
            super(vals);
            this.count = count;
            this.includeEmpty = includeEmpty;
        }


        public int count;
    }

    public CachedLabels cachedLabels;

    public static final class LabelEntry {
        /**
         * key is the label as found and index its level.
         */
        public String key;
        public int index;

        public LabelEntry(String key, int index) {
            this.key = key;
            this.index = index;
        }
    }

    public static final
    class Extent {
        public double min;
        public double max;

        public Extent(double min, double max) {
            this.min = min;
            this.max = max;
        }
    }
    public CountedCache countCache;
    public ResultCache resultCache;
    public SeriesRange layoutCache;

    /**
     * Holds spans together with the versions of start and end taken when it was built.
     */
    public static final class SeriesRange {
        public LabelSpan[] spans;
        public ChartValues start;
        public int startVersion;
        public ChartValues end;
        public int endVersion;
        public int limit;

        public SeriesRange(LabelSpan[] spans, ChartValues start, ChartValues end, int limit) {
            this.spans = spans;
            this.start = start;
            this.startVersion = start.version;
            this.end = end;
            this.endVersion = end.version;
            this.limit = limit;
        }
    }

    public static final
    class ResultCache extends CacheBase {
        public Extent extent;

        public ResultCache(Extent ext, ChartValues vals) {
            super(vals);
            this.extent = ext;
        }
    }
}
