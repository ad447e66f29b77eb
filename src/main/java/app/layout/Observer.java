package app.layout;

/**
 * Told of the items a field's copy puts into the document (DeleteTracker hands them to it; a
 * table of contents keeps its tab definition in one).
 */
public interface Observer {
}
