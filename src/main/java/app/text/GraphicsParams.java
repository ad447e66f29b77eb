package app.text;

/**
 * A graphics state of a page: the transform in force and the stroke and fill alpha. A new state
 * has the identity transform and is opaque.
 */
public final class GraphicsParams {
    public PathRecord transform = new PathRecord();
    public float strokeAlpha = 1.0f;
    public float fillAlpha = 1.0f;
}
