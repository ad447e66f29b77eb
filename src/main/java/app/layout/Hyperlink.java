package app.layout;

/** A hyperlink of the document, as a visitor of its items (SurfaceSplitter) is handed it. */
public class Hyperlink {
}
