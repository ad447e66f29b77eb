package app.layout;

/**
 * A loaded document and the settings kept for it as a whole.
 */
public class Document2 extends Document {
    /** The owner the document reports its problems to; null when none listens. */
    public Owner listener;
    /** What loading found, handed to a load's context. */
    public Object loadInfo;
    /** The compatibility flags, made on first use. */
    public PropertyFlags compatibility;
    /** The settings kept for the whole text, such as automatic hyphenation. */
    public final DocumentOptions settings = new DocumentOptions();
    /** The separator notes of footnotes and endnotes. */
    public final NoteReferenceTable noteReferences = new NoteReferenceTable();
    /** The footnotes and endnotes of the document. */
    public final java.util.ArrayList<NoteReference> notes = new java.util.ArrayList<NoteReference>();
    /** The tracked changes of the document, in document order. */
    public final RevisionCollection revisions = new RevisionCollection();

    /** How a picture a field includes is fitted (PageFitter); no file here sets it. */
    public final Label label = new Label();
    /** The settings of the document's view (kind 2, as PageFitter asks for it). */
    public final ViewSettings view = new ViewSettings();

    public Label getLabel() {
        return this.label;
    }

    /** The document's view of the kind; only kind 2, its view settings, is kept. */
    public Object getView(int kind) {
        return kind == 2 ? this.view : null;
    }

    public RevisionCollection getRevisions() {
        return this.revisions;
    }

    /**
     * The package the document was read from and its parts by relationship kind (20 the main
     * document part), which GlossaryDocumentWriter relates the glossary part to; the package
     * reader is a stand-in, so there are none.
     */
    public Object getPackage() {
        return null;
    }

    public app.text.PartHandle getPart(int kind) {
        return null;
    }

    /** The fonts the document's text is measured with: the shared font mapper (as DrawingContext takes it). */
    public app.text.FontProvider getFontCache() {
        return app.text.FontMapper.INSTANCE;
    }

    /** The document itself. */
    public Document getDocument() {
        return this;
    }
}
