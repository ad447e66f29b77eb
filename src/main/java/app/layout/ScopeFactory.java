package app.layout;

/** Scopes made from the nodes that mark them. */
public final class ScopeFactory {
    private ScopeFactory() {
    }

    /** The scope from a range's start marker to its end marker, both taken in. */
    public static ElementScope fromMarkers(Node2 start, Node2 end) {
        return new ElementScope(start, true, end, true);
    }
}
