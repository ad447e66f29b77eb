package app.layout;

/** A shape's extension data under integer keys; 790 holds its AlternateContentInfo (MarkupPropertyReader). */
public class ShapeExtensions extends AttributeArray {
    public AlternateContentInfo getAlternateContent() {
        return (AlternateContentInfo) get(790);
    }
}
