// Stand-in for the legend-symbol renderer (a renderer none of its users shows): a drawn marker and its height.
package app.layout;

import app.text.ShapeGroup;

public final class MarkerShape {
    public ShapeGroup group = new ShapeGroup();
    public float labelHeight;
}
