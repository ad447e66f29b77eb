package app.layout;

import app.text.ColorValue;

/**
 * Draws revision markup on a page with its colours: the fill of a mark and its border.
 */
public class MarkupRenderer {
    public final Colors colors;

    public MarkupRenderer(Colors colors) {
        this.colors = colors;
    }

    /** The colours markup is drawn in. */
    public static class Colors {
        public ColorValue fill;
        public ColorValue border;

        public Colors(ColorValue fill, ColorValue border) {
            this.fill = fill;
            this.border = border;
        }
    }
}
