/*
 * Field editor whose change callback does nothing, so edits trigger no update.
 */
package app.layout;

public final class PassiveTextEditor extends FieldEditor {
    public PassiveTextEditor(DocumentField engine) {
        super(engine);
    }

    @Override
    public final void onChanged() {
    }
}
