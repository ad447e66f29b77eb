package app.layout;

/** An image of the document, as a visitor of its items (SurfaceSplitter) is handed it. */
public class Image {
}
