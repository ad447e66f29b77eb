package app.layout;

/**
 * The shading of a run's text, kept in its owner's attributes under one key.
 */
public class ShadingProps {
    public final Object owner;
    public final int key;

    public ShadingProps(Object owner, int key) {
        this.owner = owner;
        this.key = key;
    }
}
