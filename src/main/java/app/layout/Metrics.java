package app.layout;

import base.ConstructorMarker;

/**
 * The an+b argument of the nth-child family: it picks the one-based positions a*n+b for n = 0,
 * 1, 2, ...
 */
public class Metrics {
    public final int a;
    public final int b;
    // Read from a font's COLR table, the pair is a layer record: the glyph drawn (a) and the
    // index of its colour in the palette (b).
    public int glyphId;
    public int paletteIndex;

    // The kind code given to the type-code constructor; 0 for an an+b argument.
    public int type;

    public Metrics(int a, int b) {
        this.a = a;
        this.b = b;
    }

    /**
     * The form that takes a kind code (callers pass a null marker, as for StyleList's): it has no
     * an+b argument.
     */
    public Metrics(int type, ConstructorMarker marker) {
        this(0, 0);
        this.type = type;
    }

    /** The argument as written in CSS, such as "2n+1". */
    public String value() {
        if (this.a == 0) {
            return Integer.toString(this.b);
        }
        String step = this.a == 1 ? "n" : this.a == -1 ? "-n" : this.a + "n";
        if (this.b == 0) {
            return step;
        }
        return step + (this.b > 0 ? "+" : "") + this.b;
    }

    /** True when the zero-based index is one of the positions picked. */
    public boolean matchesIndex(int index) {
        int position = index + 1;
        if (this.a == 0) {
            return position == this.b;
        }
        int diff = position - this.b;
        return diff % this.a == 0 && diff / this.a >= 0;
    }
}
