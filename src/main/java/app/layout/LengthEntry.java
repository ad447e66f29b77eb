package app.layout;

/**
 * A length of the length table: its type and its two values, filled from the length details.
 */
public final class LengthEntry {
    public int type;
    public int first;
    public int second;
}
