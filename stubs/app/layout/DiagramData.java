// Stand-in for the diagram (SmartArt) model and writer, a subsystem none of its users shows:
// the data model (points, connections, background, whole) and its drawing.
package app.layout;

import app.text.KeyedList;

public class DiagramData {
    public ShapeTree drawing;
    public Object points;
    public Object connections;
    public Object background;
    public Object whole;
    public KeyedList<Extension> extensions;

    /** Whether the data model carries the drawing extension; the stand-in has none. */
    public boolean usesDrawingExtension() {
        return false;
    }
}
