package app.layout;

/**
 * Style of an element kind; each kind tells how many levels it has.
 */
public abstract class ElementStyle {
    public abstract int getLevelCount();
}
