/*
 * Writes the footnote or endnote settings of a section as a w:footnotePr or w:endnotePr element.
 * writeTo picks attribute codes and reference slots from the note kind, and opens the element only
 * when something is set. It then writes position, number format, start and restart values,
 * followed by the three separator references. Subclasses supply the number format text and write
 * each reference.
 */
package app.layout;

import app.text.NameFilter;
import app.text.TableTagSet;

public abstract class NoteProperties {
    public int kind;
    public SectionContext section;
    public boolean shouldWrite;

    /**
     * Attribute codes set by each writeTo call. getPositionValue reads positionCode, so it depends
     * on writeTo having run first.
     */
    public int positionCode;
    public int numFormatCode;
    public int numStartCode;
    public int restartCode;

    public NoteReference separatorRef;
    public NoteReference continuationSeparatorRef;
    public NoteReference continuationNoticeRef;

    public final void writeTo(AttributeSet2 attrs, boolean shouldWrite) {
        // Endnote attribute codes are offset by 100 from the footnote ones.
        int offset = isEndnote() ? 100 : 0;

        // Footnotes use codes 2500 to 2530, and endnotes use 2600 to 2630.
        this.positionCode = 2500 + offset;
        this.numFormatCode = 2530 + offset;
        this.numStartCode = 2520 + offset;
        this.restartCode = 2510 + offset;

        // Cleared on every call, so references from an earlier call are never written again.
        this.separatorRef = null;
        this.continuationSeparatorRef = null;
        this.continuationNoticeRef = null;

        // References are fetched only when both the argument and the field allow it. Footnotes use
        // slots 0 to 2 of the document table, and endnotes use slots 3 to 5.
        if (shouldWrite && this.shouldWrite) {
            NoteReferenceTable docNotes = this.section.getDocument().noteReferences;
            this.separatorRef = docNotes.get(isEndnote() ? 3 : 0);
            this.continuationSeparatorRef = docNotes.get(isEndnote() ? 4 : 1);
            this.continuationNoticeRef = docNotes.get(isEndnote() ? 5 : 2);
        }

        // A set position counts only if it maps to a non-empty name. The other three attributes
        // count as soon as they are set.
        boolean hasAnyContent = this.separatorRef != null
                || this.continuationSeparatorRef != null
                || this.continuationNoticeRef != null
                || (!attrs.isUnset(this.positionCode) && NameFilter.isNonEmpty(this.getPositionValue(attrs)))
                || !attrs.isUnset(this.numFormatCode)
                || !attrs.isUnset(this.numStartCode)
                || !attrs.isUnset(this.restartCode);

        if (hasAnyContent) {
            XmlWriter writer = this.section.getWriter();
            writer.writeStartElement(isEndnote() ? "w:endnotePr" : "w:footnotePr");

            if (!attrs.isUnset(this.positionCode)) {
                writer.writeNonEmptyVal("w:pos", this.getPositionValue(attrs));
            }
            if (!attrs.isUnset(this.numFormatCode)) {
                // The attribute values are unboxed from Integer, so each one is read only after
                // its isUnset check.
                writer.writeNonEmptyVal("w:numFmt", this.formatNumber((Integer) attrs.get(this.numFormatCode)));
            }
            if (!attrs.isUnset(this.numStartCode)) {
                writer.writeIntVal("w:numStart", (Integer) attrs.get(this.numStartCode));
            }
            if (!attrs.isUnset(this.restartCode)) {
                String restartStr = "";
                int restart = (Integer) attrs.get(this.restartCode);
                boolean compat = this.section.isDocx();
                TableTagSet switcher = NoteValueNames.tags;
                // 0 becomes "continuous". 1 and 2 use camel-case names for docx sections and
                // hyphenated names otherwise. Any other value leaves the empty string.
                switch (restart) {
                    case 0:
                        restartStr = "continuous";
                        break;
                    case 1:
                        restartStr = compat ? "eachSect" : "each-sect";
                        break;
                    case 2:
                        restartStr = compat ? "eachPage" : "each-page";
                        break;
                }
                writer.writeNonEmptyVal("w:numRestart", restartStr);
            }

            // References follow the value elements, in the order separator, continuation
            // separator, continuation notice. A reference can be null here.
            this.writeReference(this.separatorRef);
            this.writeReference(this.continuationSeparatorRef);
            this.writeReference(this.continuationNoticeRef);
            writer.writeEndElement(false);
        }
    }

    /**
     * The position attribute must be set, because the value is unboxed. For endnotes, 0 maps to
     * section end and 3 maps to document end. For footnotes, 1 maps to page bottom and 2 maps to
     * beneath text. Every other code gives "".
     */
    public final String getPositionValue(AttributeSet2 attrs) {
        if (this.isEndnote()) {
            int code = (Integer) attrs.get(this.positionCode);
            boolean compat = this.section.isDocx();
            TableTagSet switcher = NoteValueNames.tags;
            String value = "";
            switch (code) {
                case 0:
                    value = compat ? "sectEnd" : "sect-end";
                    break;
                case 3:
                    value = compat ? "docEnd" : "doc-end";
                    break;
            }
            return value;
        }

        int code = (Integer) attrs.get(this.positionCode);
        boolean compat = this.section.isDocx();
        TableTagSet switcher = NoteValueNames.tags;
        String value = "";
        switch (code) {
            case 1:
                value = compat ? "pageBottom" : "page-bottom";
                break;
            case 2:
                value = compat ? "beneathText" : "beneath-text";
                break;
        }
        return value;
    }

    public final boolean isEndnote() {
        return this.kind == 1;
    }

    public abstract String formatNumber(int number);
    public abstract void writeReference(NoteReference ref);

    public NoteProperties(int kind, boolean shouldWrite, SectionContext section) {
        this.kind = kind;
        this.shouldWrite = shouldWrite;
        this.section = section;
    }
}
