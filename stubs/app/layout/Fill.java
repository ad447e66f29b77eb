// Stand-in for the shape renderer (a renderer none of its users shows): the fill of a rendered shape, its type (6 none) and the brush it paints with.
package app.layout;

import app.text.Brush;

public abstract class Fill {
    public abstract int getType();

    public Brush createBrush(BrushContext context) {
        return null;
    }
}
