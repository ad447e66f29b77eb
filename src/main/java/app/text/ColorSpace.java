package app.text;

/**
 * A colour space: its type code and how many components a colour in it has.
 */
public abstract class ColorSpace {
    public final int type;
    public final int numComponents;

    protected ColorSpace(int type, int numComponents) {
        this.type = type;
        this.numComponents = numComponents;
    }

    /**
     * Brings the components of a colour into the range of this space.
     */
    public abstract float[] clampComponents(float[] colorvalue);
}
