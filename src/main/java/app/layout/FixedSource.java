package app.layout;

import app.text.DrawingElement;

/**
 * A paragraph source of a fixed kind, the same for every table (6 the default).
 */
public class FixedSource implements ParagraphSource {
    public final int kind;

    public FixedSource(int kind) {
        this.kind = kind;
    }

    /** No drawing element is known for the kind. */
    @Override
    public DrawingElement getStyle() {
        return null;
    }

    /** A fresh cursor over the source. */
    public app.text.Cursor build() {
        return new app.text.Cursor();
    }
}
