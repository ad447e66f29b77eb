package app.layout;

/**
 * The border of a run's text, kept in its owner's attributes under one key.
 */
public class LineProps {
    public final Object owner;
    public final int key;

    public LineProps(Object owner, int key) {
        this.owner = owner;
        this.key = key;
    }
}
