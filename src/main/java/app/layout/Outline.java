package app.layout;

/** A paragraph's outline: its level (1 to 9 for a heading, 0 for body text). */
public class Outline {
    public int level;

    /** As a rendered shape's outline (TextProps.renderBackground): the pen it draws with; the shape renderer stand-in gives none. */
    public app.text.LineStyle createPen(BrushContext context, boolean flag) {
        return null;
    }
}
