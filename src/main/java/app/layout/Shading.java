package app.layout;

import app.text.ColorValue;

/** The shading of a paragraph: its texture (0 a clear one) and background colour. */
public class Shading {
    public int texture;
    public ColorValue backgroundColor = ColorValue.EMPTY;

    /** A paragraph's shading is its own (CountedSource.getShading), so there is no shared value to copy first. */
    public void detach() {
    }
}
