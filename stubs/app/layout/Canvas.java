// Stand-in for the canvas a renderer draws on (see app.text.RenderContext and PageRenderer): its drawing state and its groups.
package app.layout;

import app.text.ColorValue;
import app.text.ShapeGroup;

public class Canvas {
    public State state = new State();

    public ShapeGroup newGroup() {
        return new ShapeGroup();
    }

    public static class State {
        public ColorValue fillColor = new ColorValue(255, 0, 0, 0);
        public float originX;
    }
}
