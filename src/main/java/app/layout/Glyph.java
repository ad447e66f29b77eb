package app.layout;

/** A glyph of the document's text, as a visitor of its items (SurfaceSplitter) is handed it. */
public class Glyph {
}
