package app.layout;

/**
 * Writes attribute values on behalf of a store that applies them, for example to mirror each write
 * elsewhere.
 */
public interface SelectionListener {
    void apply(NoteWriterContext target, int attrId, Object value);
}
