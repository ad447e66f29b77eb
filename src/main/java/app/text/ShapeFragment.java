package app.text;

import java.util.ArrayList;

/**
 * The geometry of a shape: its figures.
 */
public class ShapeFragment {
    public ArrayList<GeometryPath> paths = new ArrayList<>();
}
