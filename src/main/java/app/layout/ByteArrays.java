package app.layout;

import app.text.Bounds;

/**
 * Input that may carry the source of the document's lists.
 */
public class ByteArrays {
    public ListSource source;
    // The area being filled, when the input is drawn into one.
    public Bounds bounds;
    // The frame of the shape being drawn, and its scale on each axis; a negative scale flips it.
    public Bounds frame;
    public double scaleX = 1;
    public double scaleY = 1;
    // The rotation of the shape being drawn, in radians.
    public double angle;
    // The theme whose colours the drawing's colours may refer to, and the mapping of the
    // drawing's colour names onto it; null when the drawing has none.
    public Theme theme;
    public ColorMapOverride colorMap;
    // The shape being drawn, whose base fill a gradient may take its paint from; null when none.
    public FillHolder shape;
    // The 3D scene and the render options the picture effects of a fill are worked out in; null when none.
    public SceneObject scene;
    public Object options;

    public Object getOptions() {
        return options;
    }

    public Theme getTheme() {
        return theme;
    }

    // Null when the input has no source.
    public ListSource getSource() {
        return source;
    }

    /** Makes the context's default stroke. */
    public StyleFactory styleFactory;
}
