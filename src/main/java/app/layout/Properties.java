package app.layout;

/**
 * A value of a drawing's formatting (a color, for instance) that copies itself.
 */
public abstract class Properties {
    public abstract Properties copy();
}
