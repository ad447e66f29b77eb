package app.layout;

/**
 * A document's revision settings: whether changes are tracked as they are made and whether
 * revisions are shown.
 */
public class RevisionSettings {
    public boolean trackRevisions;
    public boolean showRevisions;

    public boolean isShowRevisions() {
        return showRevisions;
    }
}
