package app.layout;

import java.util.ArrayList;

/**
 * A matrix as a math node stands for it (type 19): its columns.
 */
public class MathMatrix extends MathElement {
    public final Columns columns = new Columns();

    public MathMatrix() {
        type = 19;
    }

    /** The properties of the matrix's columns, one per column. */
    public static class Columns {
        public final ArrayList<Object> items = new ArrayList<>();

        public int getCount() {
            return items.size();
        }
    }
}
