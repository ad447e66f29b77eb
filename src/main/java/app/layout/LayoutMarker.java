package app.layout;

/** An element of a parsed field expression that marks a place in the layout (SurfaceSplitter.arrange puts a separator after it before a spacer). */
public class LayoutMarker {
}
