package app.layout;

/** A drawing of the document, as a visitor of its items (SurfaceSplitter) is handed it. */
public class Drawing {
}
