package app.layout;

/**
 * Takes part in a pass that updates the fields of a document: it is told of each field, of each
 * field run as the pass reaches it, and of the end of each phase of the pass.
 */
public interface LayoutVisitor {
    /** What the pass is to do with the field; skipMarkers asks to pass over markers the visitor knows. */
    VisitAction visitField(FieldBase field, boolean skipMarkers);

    void onVisit(LayoutRun run, int phase);

    void onPhase(int phase);
}
