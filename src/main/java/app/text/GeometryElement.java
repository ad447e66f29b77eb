package app.text;

/**
 * One piece of a geometry path: a polyline (BatchEvent) or a cubic curve (RecordEvent).
 */
public abstract class GeometryElement {
}
