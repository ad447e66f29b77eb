package app.layout;

import app.text.TextEditorBase;

public final class PassiveTextEditor extends TextEditorBase {
    public PassiveTextEditor(DocumentField engine) {
        super(engine);
    }

    /**
     * Change notifications are ignored; edits trigger no follow-up work.
     */
    @Override
    public final void onChanged() {
    }
}
