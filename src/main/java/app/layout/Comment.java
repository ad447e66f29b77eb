package app.layout;

/** A comment of the document, as a visitor of its items (SurfaceSplitter) is handed it. */
public class Comment {
}
