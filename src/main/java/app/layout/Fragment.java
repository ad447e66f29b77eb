package app.layout;

/** A fragment of the document, as a visitor of its items (SurfaceSplitter) is handed it. */
public class Fragment {
}
