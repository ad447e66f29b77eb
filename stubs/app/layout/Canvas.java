// Stand-in for the canvas of the metafile renderer (see app.text.RenderContext): its drawing state.
package app.layout;

import app.text.ColorValue;

public class Canvas {
    public State state = new State();

    public static class State {
        public ColorValue fillColor = new ColorValue(255, 0, 0, 0);
        public float originX;
    }
}
