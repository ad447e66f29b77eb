package app.layout;

/**
 * The frame a block is laid out in; while it is locked its layout is kept.
 */
public class Frame {
    public boolean locked;
    /** As a list level's override in a StyleList (StyleList.sameAs): its start value, whether it has one, and whether the value is not compared. */
    public int value;
    public boolean hasValue;
    public boolean ignoreValue;

    /** The overridden level. */
    public Formatting content;
}
