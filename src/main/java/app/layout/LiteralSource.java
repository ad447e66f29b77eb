package app.layout;

/**
 * Field data that is a piece of literal text, taken as it stands.
 */
public class LiteralSource extends FieldData {
    public final String text;

    public LiteralSource(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public boolean isText() {
        return true;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
