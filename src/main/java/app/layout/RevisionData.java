package app.layout;

/**
 * The tracked changes of a node: the insertion that added it and the deletion that removed it,
 * each null when there is none.
 */
public class RevisionData {
    private final RevisionInfo insertion;
    private final RevisionInfo deletion;

    public RevisionData(RevisionInfo insertion, RevisionInfo deletion) {
        this.insertion = insertion;
        this.deletion = deletion;
    }

    public RevisionInfo getInsertion() {
        return this.insertion;
    }

    public RevisionInfo getDeletion() {
        return this.deletion;
    }

    /** Whether the change came from a move (TextProps.skipInsertionMarker); the data keeps no move source, so none does. */
    public boolean isFromMove() {
        return false;
    }
}
