package app.layout;

/**
 * Field data that is a piece of literal text, taken as it stands.
 */
public class LiteralSource extends FieldData implements TextElement {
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

    /** A literal is not kept for its own sake: SurfaceSplitter.arrange drops all literals. */
    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
