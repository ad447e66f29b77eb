package app.layout;

/**
 * The font a text run is measured with (RunLayout.getComputed): its size, its scale and its
 * style; a run measures no width until a font is set up.
 */
public class ComputedFont {
    public float size;
    public float scale = 1.0f;
    public ComputedStyle style = new ComputedStyle();

    public int measureText(String text) {
        return 0;
    }

    /** The width of text (CharSequenceOps.getCount); measureText's. */
    public int measure(String text) {
        return measureText(text);
    }

    public int getCharWidth(char c) {
        return measureText(String.valueOf(c));
    }

    public int spaceWidth() {
        return measureText(" ");
    }
}
