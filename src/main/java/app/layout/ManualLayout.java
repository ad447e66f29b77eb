package app.layout;

import app.text.KeyedList;

/**
 * Where a chart element is placed by hand: its position and size, each as a fraction of the
 * chart, and how each is read (mode 1, the default, measures from the element's automatic place).
 * Target 0 lays out the plot area without its labels, the default 1 with them. A position or size
 * that is NaN is not set.
 */
public class ManualLayout implements Cloneable {
    public int layoutTarget = 1;
    public int xMode = 1;
    public int yMode = 1;
    public int wMode = 1;
    public int hMode = 1;
    public double x = Double.NaN;
    public double y = Double.NaN;
    public double width = Double.NaN;
    public double height = Double.NaN;
    public KeyedList<Extension> extensions;

    public boolean hasX() {
        return !Double.isNaN(this.x);
    }

    public boolean hasY() {
        return !Double.isNaN(this.y);
    }

    public boolean hasWidth() {
        return !Double.isNaN(this.width);
    }

    public boolean hasHeight() {
        return !Double.isNaN(this.height);
    }

    /** A copy with its own extension list; the extensions themselves are shared. */
    public ManualLayout copy() {
        ManualLayout copy;
        try {
            copy = (ManualLayout) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.extensions = KeyedList.copyOf(this.extensions);
        return copy;
    }
}
