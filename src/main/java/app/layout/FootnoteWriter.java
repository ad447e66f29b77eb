/*
 * Writes footnote or endnote bodies into a separate package part and leaves a numbered reference
 * element in the main document stream. The constructor decides whether the part is enabled. If it
 * is, the constructor creates the part and opens its root element. writeReference opens a note
 * element in the part through writeNoteHeader and redirects the document's writer to the part
 * while the note content is written. It then restores that writer and writes a reference element
 * with the same id in the main stream. The shared count field links the two, since header and
 * reference both use its value before it is incremented.
 */
package app.layout;

public final class FootnoteWriter extends NoteProperties {

    public int count;
    public WriteContext document;
    public XmlWriter part;

    @Override
    public final void writeReference(NoteReference note) {
        String tag;

        if (note == null) {
            return;
        }

        // writeNoteHeader pushes the part as the document's writer, so note.writeTo below lands in
        // the part until popWriter restores the previous writer.
        this.writeNoteHeader(note.noteType);

        note.writeTo(this.document);
        this.part.writeEndElement(false);

        this.document.popWriter();

        // Post-increment gives the reference the id the header just wrote. For example, count 2
        // yields header id 2 and reference id 2, and leaves count at 3.
        int note_id = this.count++;

        WriteContext document = this.document;

        if (this.isEndnote()) {
            tag = "w:endnote";
        } else {
            tag = "w:footnote";
        }

        document.writer.writeStartElement(tag);
        document.writer.writeIntAttr("w:id", note_id);
        document.writer.writeEndElement(false);
    }

    @Override
    public final String formatNumber(int number) {
        return NoteFormats.numberFormat(number);
    }

    public final void writeNoteHeader(int noteType) {
        String tag = this.isEndnote() ? "w:endnote" : "w:footnote";
        
        this.part.writeStartElement(tag);

        if (this.isEndnote()) {
            this.part.writeIfDifferent(
                "w:type", NoteFormats.ENDNOTE_TYPES
                    .getName(noteType, ""),
                "normal");
        } else {
            this.part.writeIfDifferent(
                "w:type", NoteFormats.FOOTNOTE_TYPES
                    .getName(noteType, ""),
                "normal");
        }

        this.part.writeIntAttr("w:id", this.count);

        this.document.pushWriter(this.part);
    }

    public FootnoteWriter(int footnoteType, WriteContext document) {
        // Type 1 uses the endnote option and any other type the footnote option. The part is
        // enabled when that keep option is set or the document's note collection is not empty.
        this(
            footnoteType,
            (footnoteType == 1)
                ? (document.exporter.options.keepEndnotes
                || !document.getDocument().notes
                .isEmpty())
                : (document.exporter.options.keepFootnotes
                || !document.getDocument().notes
                .isEmpty()),
            document);
    }

    private FootnoteWriter(int footnoteType, boolean enabled, WriteContext document) {
        super(footnoteType, enabled, document);

        this.document = document;
        if (enabled) {

            String ct;
            String pn;

            String rt;
            String root;

            switch (footnoteType) {
                case 0: // footnotes
                    rt = document.getRelationshipTypes().footnotes();
                    pn = "footnotes.xml";
                    ct = "application/vnd" +
                         ".openxmlformats-offic" +
                         "edocument.wordprocess" +
                         "ingml.footnotes+xml";
                    root = "w:footnotes";
                    break;
                case 1: // endnotes
                    rt = document.getRelationshipTypes().endnotes();
                    pn = "endnotes.xml";
                    ct = "application/vnd" +
                         ".openxmlformats-offic" +
                         "edocument.wordproc" +
                         "essingml.endnotes+xml";
                    root = "w:endnotes";
                    break;
                default:
                    // Only types 0 and 1 are accepted when enabled; a disabled writer with another
                    // type does not reach this switch and does not throw.
                    throw new IllegalStateException(
                        "Unknown footnote" +
                        " type.");
            }

            this.part =
                this.document.createPart(
                    pn, ct, rt);

            this.part.startRoot(root);
        }
    }
}
