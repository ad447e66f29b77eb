package app.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The style rules that apply to an element.
 */
public class PositionKind {
    /** The rules of a paragraph place; items of a paragraph return this instance as their kind. */
    public static final PositionKind PARAGRAPH = new PositionKind();

    /** The rules of a place of no particular kind. */
    public static final PositionKind DEFAULT = new PositionKind();

    /** No rules at all; what resolving a style without declarations gives. */
    public static final PositionKind EMPTY = new PositionKind();

    /** The declared value of each property, by property name. */
    public HashMap<String, ValueSpec> styles = new HashMap<>();

    /** The number of declared properties. */
    public int getCount() {
        return this.styles.size();
    }

    /** The declarations as a block that can be written as CSS text. */
    public StyleDeclaration getDeclaration() {
        return new StyleDeclaration(this.styles);
    }

    /** The declaration of the named property, or null when it is not declared. */
    public Renderer find(String name) {
        ValueSpec spec = this.styles.get(name);
        return spec == null ? null : new NamedStyle(name, spec);
    }

    /** The declarations one by one, each named after its property. */
    public Iterator<Renderer> iterator() {
        ArrayList<Renderer> declarations = new ArrayList<>(this.styles.size());
        for (java.util.Map.Entry<String, ValueSpec> entry : this.styles.entrySet()) {
            declarations.add(new NamedStyle(entry.getKey(), entry.getValue(), false));
        }
        return declarations.iterator();
    }

    /** The declared value of the named property as CSS text, or null when it is not declared. */
    public String getString(String name) {
        ValueSpec spec = this.styles.get(name);
        if (spec == null || spec.value == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        spec.value.appendTo(text);
        return text.toString();
    }
}
