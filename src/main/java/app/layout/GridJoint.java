package app.layout;

/** A joint of a table grid, as a visitor of the document's items (SurfaceSplitter) is handed it. */
public class GridJoint {
}
