package app.text;

/**
 * A growable list of strings: the first size slots of items are in use, the rest are free.
 */
public final class StringList {
    /** The backing array of a list that holds no room. */
    public static final String[] EMPTY = new String[0];

    public String[] items = EMPTY;
    public int size;
}
