/*
 * Style attribute whose value is the CSS text of its declarations; writeTo emits it only when the
 * declaration list is non-empty, so empty styles produce no attribute.
 */
package app.layout;

public final class StyleAttribute extends AttributeBase {
    public PositionKind styles;

    public StyleAttribute(PositionKind styles) {
        super("style");
        this.styles = styles;
    }

    @Override
    public final String getValue() {
        return this.styles.getDeclaration().toCssText();
    }

    @Override
    public final void writeTo(NodeVisitor visitor) {
        if (this.styles.getCount() != 0) {
            String str = this.name;
            String value = getValue();
            visitor.writer.writeAttribute(str, value);
        }
    }
}
