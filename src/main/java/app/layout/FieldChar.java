package app.layout;

/**
 * A character that marks a place in a field: where its code starts, where its result starts, or
 * where it ends. It keeps the marking character, the formatting it is written with and the type
 * of the field it belongs to.
 */
public abstract class FieldChar extends RunNode {
    public char character;
    public Emitter format;
    public int fieldType;

    public FieldChar(ContextSettings settings, char character, Emitter format, int fieldType) {
        super(settings);
        this.character = character;
        this.format = format;
        this.fieldType = fieldType;
    }

    /** The formatting value under the property code in the character's formatting; null for none. */
    @Override
    public Emitter getRunAttributes() {
        return format;
    }

    public Object getProperty(int code) {
        return this.format == null ? null : this.format.get(code);
    }

    /** Whether a field visitor takes the mark on its stack (NodeVisitor2); every mark is taken. */
    public boolean accepts(FlaggedNode visitor) {
        return true;
    }

    /** Whether a field visitor passes over the mark (NodeVisitor2): a mark in a tracked deletion. */
    public boolean isHidden() {
        return isDeleted();
    }

    /** The marking character, as the field's marks show where their field's code is shown. */
    @Override
    public String getText() {
        return String.valueOf(this.character);
    }

    /** What keeps the paragraph the character stands in (FieldBase.refreshRuns): the character, while it stands in a paragraph. */
    public FieldChar getSessionStore() {
        return getSession() != null ? this : null;
    }

    /** The paragraph the character stands in. */
    public Session getOrCreateSession(boolean create) {
        return NodeUtils.getSession(this, create);
    }

    /** The field the character marks. */
    public FieldBase getField() {
        FieldBegin begin = FieldUtils.findBegin(this);
        return begin == null ? null : DocUtils.createFromTuple(FieldContext.forBegin(begin));
    }
}
