package app.layout;

/**
 * The frame a block is laid out in; while it is locked its layout is kept.
 */
public class Frame {
    public boolean locked;
}
