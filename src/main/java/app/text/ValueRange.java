package app.text;

/**
 * A fill value of the text defaults (TextDefaults.fill), compared by equals; none is set by
 * default.
 */
public final class ValueRange {
    /** As a builder of int values (ChartSpaceParser's custom split points): the values added, in order. */
    public final java.util.ArrayList<Integer> values = new java.util.ArrayList<>();

    public static ValueRange create() {
        return new ValueRange();
    }

    /** How many values were added (BlockParserRegistry's queue of block types). */
    public int size;

    public void add(int value) {
        values.add(value);
        size++;
    }

    public int get(int index) {
        return values.get(index);
    }

    public void clear() {
        values.clear();
        size = 0;
    }

    public int[] build() {
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = values.get(i);
        return result;
    }
}
