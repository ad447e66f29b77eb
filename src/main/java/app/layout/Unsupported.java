package app.layout;

/** An item of the document a visitor cannot handle (SurfaceSplitter.enterUnsupported). */
public class Unsupported {
}
