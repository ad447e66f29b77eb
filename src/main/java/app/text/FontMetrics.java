package app.text;

/**
 * A font at a size: its name, its size in points and its style bits (1 bold, 2 italic).
 */
public final class FontMetrics {
    public final String name;
    public final float size;
    public final int style;

    public FontMetrics(String name, float size, int style) {
        this.name = name;
        this.size = size;
        this.style = style;
    }
}
