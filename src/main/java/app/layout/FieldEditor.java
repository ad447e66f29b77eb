package app.layout;

/**
 * Works on the result of a document field; a field hands one out when its result is built or
 * edited.
 */
public abstract class FieldEditor {
    /** The field whose result this editor works on. */
    public DocumentField state;

    public FieldEditor(DocumentField field) {
        this.state = field;
    }

    /**
     * Does this editor's work on the field's result: a renderer builds the result and applies it;
     * a passive editor does nothing.
     */
    public abstract void onChanged();
}
