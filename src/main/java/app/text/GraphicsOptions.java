package app.text;

/**
 * How graphics are drawn: as SVG (vector) or into bitmaps, and whether bitmaps are drawn with
 * smoothed edges.
 */
public class GraphicsOptions {
    public boolean vector = true;
    public boolean antiAlias = true;

    public boolean isVector() {
        return this.vector;
    }
}
