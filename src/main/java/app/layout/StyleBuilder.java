package app.layout;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects CSS declarations for an element's style. A property declared again replaces its earlier
 * value.
 */
public class StyleBuilder {
    public final PositionKind declarations = new PositionKind();
    /** The declarations by property name, with flags kept for each name. */
    public final Declarations map = new Declarations();
    // True while the declarations are still those of the source the builder started from.
    private boolean shared;

    public StyleBuilder() {
    }

    /**
     * A builder that starts from the declarations of source; source itself is not changed: the
     * builder reads source's declarations until the first change, which works on a copy.
     */
    public StyleBuilder(PositionKind source) {
        this.declarations.styles = source.styles;
        this.shared = true;
    }

    /** Gives the builder declarations of its own, when it still reads those of its source. */
    public void detach() {
        if (this.shared) {
            this.declarations.styles = new HashMap<>(this.declarations.styles);
            this.shared = false;
        }
    }

    public void add(Renderer declaration) {
        detach();
        this.declarations.styles.put(declaration.getName(), declaration.spec);
    }

    public void remove(String name) {
        detach();
        this.declarations.styles.remove(name);
    }

    /** Adds a declaration given as property name and value. */
    public void append(Map.Entry<String, ValueSpec> entry) {
        detach();
        this.declarations.styles.put(entry.getKey(), entry.getValue());
    }

    /** The declarations collected so far, in a map of the builder's own (never the source's). */
    public PositionKind build() {
        detach();
        return this.declarations;
    }

    /** Marks the property locked (flag bit 1 in map), so that its declared value is kept. */
    public void lock(String name) {
        this.map.setFlags(name, this.map.getFlags(name) | 1);
    }

    /**
     * The builder's declarations by property name, and a set of flag bits for each name (0 for a
     * name never flagged). Changes go to the builder's declarations, so detach comes first.
     */
    public class Declarations {
        private final HashMap<String, Integer> flags = new HashMap<>();

        /** The declaration of the named property, or null when it is not declared. */
        public Renderer get(String name) {
            return StyleBuilder.this.declarations.find(name);
        }

        public void put(String name, Renderer declaration) {
            detach();
            StyleBuilder.this.declarations.styles.put(name, declaration.spec);
        }

        public int getFlags(String name) {
            Integer value = this.flags.get(name);
            return value == null ? 0 : value;
        }

        public void setFlags(String name, int value) {
            this.flags.put(name, value);
        }
    }
}
