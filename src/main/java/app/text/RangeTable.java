package app.text;

import java.util.ArrayList;

/**
 * The code point ranges of a font, and the range of the text being run through them (null until
 * one is chosen).
 */
public class RangeTable {
    public final ArrayList<Range> ranges = new ArrayList<Range>();
    public Object current;

    /** The range holding codePoint, or null. */
    public Range find(int codePoint) {
        for (Range range : this.ranges) {
            if (range.contains(codePoint)) {
                return range;
            }
        }
        return null;
    }
}
