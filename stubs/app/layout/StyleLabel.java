// Stand-in for the diagram (SmartArt) model and writer, a subsystem none of its users shows:
// a style label of the quick style part.
package app.layout;

import app.text.KeyedList;

public class StyleLabel {
    public String name;
    public Scene3D scene3D;
    public Shape3D shape3D;
    /** The text properties: a FlatText first and a Shape3D second. */
    public Pair textProperties;
    public ShapeStyle style;
    public KeyedList<Extension> extensions;
}
