// Stand-in for the shape renderer (a renderer none of its users shows): a shape as it is rendered: its kind, fill, frame and effects; it writes nothing.
package app.layout;

import app.text.ByteSink;

public class ShapeRenderer {
    public int kind;
    public Fill fill = new NoFill();
    public ShapeFrame frame = new ShapeFrame();
    public EffectList effects;
    public boolean inline;

    public ShapeRenderer() {
    }

    public ShapeRenderer(ShapeCanvas canvas) {
    }

    public int getKind() {
        return kind;
    }

    public Fill getFill() {
        return fill;
    }

    public ShapeFrame getFrame() {
        return frame;
    }

    public boolean isInline() {
        return inline;
    }

    public void write(ByteSink output, SaveOptions options) {
    }
}
