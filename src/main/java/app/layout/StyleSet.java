package app.layout;

/** The style declarations given to an element, read by property name. */
public class StyleSet {
    public ElementHandler declarations;

    public StyleSet(ElementHandler declarations) {
        this.declarations = declarations;
    }

    /** The named property's length in points; NaN when it is not declared or is no length. */
    public double getDouble(String name) {
        Renderer declaration = this.declarations.find(name);
        return declaration == null ? Double.NaN : CssUnits.toPoints(declaration.spec.get());
    }

    /** The named property's value as written; null when it is not declared. */
    public String getString(String name) {
        Renderer declaration = this.declarations.find(name);
        if (declaration == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        declaration.spec.get().appendTo(text);
        return text.toString();
    }
}
