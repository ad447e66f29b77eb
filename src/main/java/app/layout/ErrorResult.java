package app.layout;

/**
 * Puts an error message in place of a field's result, as the field classes report a field they
 * cannot evaluate ("Error! Bookmark not defined." and the like).
 */
public final class ErrorResult extends FieldEditor {
    public final String message;

    public ErrorResult(DocumentField field, String message) {
        super(field);
        this.message = message;
    }

    @Override
    public void onChanged() {
        new FieldRenderer(this.state, this.message, false).onChanged();
    }
}
