package app.layout;

/** An equation of the document, as a visitor of its items (SurfaceSplitter) is handed it. */
public class Equation {
}
