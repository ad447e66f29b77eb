package app.text;

/**
 * A part of a path: a curve (RecordEvent) or a run of straight segments (BatchEvent).
 */
public abstract class GeometryElement {
    /** Hands this part to the handler's method for its kind and returns what that gives. */
    public abstract boolean accept(RecordHandler handler);
}
