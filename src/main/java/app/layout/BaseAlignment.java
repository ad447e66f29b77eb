package app.layout;

/**
 * An alignment that reports its alignment type as a number.
 */
public abstract class BaseAlignment {
    public abstract int getAlignmentType();
}
