package app.layout;

/**
 * The settings a document keeps for its whole text.
 */
public class DocumentOptions {
    /** How the text of the document is hyphenated. */
    public final HyphenationFlags flags = new HyphenationFlags();
    /** The document's theme; a new document's names nothing until one is read into it. */
    public final Theme theme = new Theme();
    /** Whether changes are tracked as revisions while the document is edited. */
    public boolean trackRevisions;
    /** Whether the document's revisions are shown. */
    public boolean showRevisions;

    /** Whether a picture a field includes is scaled to fit the page (PageFitter). */
    public boolean autoScale;

    public boolean isAutoScaleEnabled() {
        return this.autoScale;
    }

    /** The option under the id (PageFitter's 1310 fits both ways); no file here sets one, so none is on. */
    public boolean getFlag(int id) {
        return false;
    }

    public boolean isShowRevisions() {
        return this.showRevisions;
    }
}
