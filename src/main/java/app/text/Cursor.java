package app.text;

/** A cursor a highlighter makes (SurfaceSplitter.createCursor, defaultCursor). */
public class Cursor {
}
