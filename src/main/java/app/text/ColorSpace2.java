package app.text;

/**
 * The colour space of image samples, with the number of components of one sample. An indexed
 * sample is one palette index.
 */
public enum ColorSpace2 {
    RGB(3),
    INDEXED(1),
    GRAY(1),
    CMYK(4);

    private final int componentCount;

    ColorSpace2(int componentCount) {
        this.componentCount = componentCount;
    }

    public int getComponentCount() {
        return this.componentCount;
    }
}
