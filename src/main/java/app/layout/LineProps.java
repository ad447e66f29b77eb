package app.layout;

/**
 * The border of a run's text, kept in its owner's attributes under one key.
 */
public class LineProps {
    public final Object owner;
    public final int key;
    /** The border's color; null when it has none of its own. */
    public app.text.ColorValue color;

    public LineProps(Object owner, int key) {
        this.owner = owner;
        this.key = key;
    }
}
