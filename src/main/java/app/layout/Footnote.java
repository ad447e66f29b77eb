/*
 * A note node of node type 20 whose type, 0 or 1, maps to note kinds 2 and 3, with a label that
 * doubles as an enabled flag. Its deprecated accessors read and write attributes 12 to 15 on its
 * attribute store. Visitors pass through visitListM and visitListN at its start and end, and
 * accept visits its children.
 */
package app.layout;

import app.text.NameFilter;

public class Footnote extends NoteBase implements NoteAccessor {
    public int type;
    public boolean enabled;
    public String label;

    @Override
    public int getNodeType() {
        return 20;
    }

    /**
     * New notes start enabled with an empty label.
     */
    public Footnote(ContextSettings contextSettings, int type) {
        super(contextSettings, new Emitter());
        this.type = type;
        this.enabled = true;
        label = "";
    }

    @Override
    public boolean accept(FlaggedNode visitor) {
        return visitChildren(visitor);
    }

    @Override
    public final int acceptStart(FlaggedNode visitor) {
        return visitor.visitListM(this);
    }

    @Override
    public final int acceptEnd(FlaggedNode visitor) {
        return visitor.visitListN(this);
    }

    /**
     * Any type other than 0 or 1 throws.
     */
    public int getNoteKind() {
        switch (type) {
            case 0:
                return 2;
            case 1:
                return 3;
            default:
                throw new IllegalStateException("Unknown footnote type.");
        }
    }

    /** The note's paragraphs. */
    public NodeCollection<Paragraph> getContent() {
        return new NodeCollection<>(this, 8);
    }

    /**
     * Disabling also clears the label; enabling leaves the label as it was.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if(!enabled) {
            label = "";
        }
    }

    /**
     * A blank label disables the note and any other label enables it.
     */
    public void setLabel(String label) {
        this.label = label;
        enabled = !NameFilter.isBlank(label);
    }

    /**
     * Takes enabled and label as given, without the link that setLabel and setEnabled keep between
     * them.
     */
    public Footnote(ContextSettings contextSettings, int type, boolean enabled, String label, Emitter emitter) {
        super(contextSettings, emitter);
        this.type = type;
        this.enabled = enabled;
        this.label = label;
    }

    @Deprecated
    @Override
    public AttributeValue getLeadingValue() {
        // Attributes 12 and 14 hold the leading and trailing values, and 13 and 15 the leading and
        // trailing marks.
        return attributes.getLeadingValueAttr();
    }

    @Deprecated
    @Override
    public CopyableNode getTrailingMark() {
        return attributes.getTrailingMarkAttr();
    }

    @Deprecated
    @Override
    public void setTrailingValue(AttributeValue value) {
        attributes.emit(14, value);
    }

    @Deprecated
    @Override
    public CopyableNode getLeadingMark() {
        return attributes.getLeadingMarkAttr();
    }

    @Deprecated
    @Override
    public AttributeValue getTrailingValue() {
        return attributes.getTrailingValueAttr();
    }

    @Deprecated
    @Override
    public void setLeadingMark(CopyableNode mark) {
        attributes.emit(13, mark);
    }

    @Deprecated
    @Override
    public void setTrailingMark(CopyableNode mark) {
        attributes.emit(15, mark);
    }

    @Deprecated
    @Override
    public void clearMarks() {
        // Only the marks are removed; the values at 12 and 14 stay.
        attributes.removeAttr(13);
        attributes.removeAttr(15);
    }

    @Deprecated
    @Override
    public void setLeadingValue(AttributeValue value) {
        attributes.emit(12, value);
    }
}
