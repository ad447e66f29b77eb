package app.layout;

/** A field of the document, as a visitor of its items (SurfaceSplitter) is handed it. */
public class Field {
}
