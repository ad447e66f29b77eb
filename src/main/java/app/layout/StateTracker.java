package app.layout;

/** The document a reader fills, as StoryCursor keeps it beside its cursor. */
public class StateTracker {
    public final CompositeNode document;

    public StateTracker(CompositeNode document) {
        this.document = document;
    }
}
