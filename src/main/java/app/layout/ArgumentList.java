package app.layout;

import java.util.ArrayList;

/**
 * The arguments a formula function is called with, in the order they were written.
 */
public class ArgumentList {
    public final ArrayList<FieldData> items = new ArrayList<>();

    /** The first argument; a list without arguments throws IndexOutOfBoundsException. */
    public FieldData getFirst() {
        return this.items.get(0);
    }
}
