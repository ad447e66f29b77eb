package app.text;

/**
 * Key types built on another key: a key of these types is named "name(base)".
 */
public final class KeyTypes {

    /** A type that wraps the base key. */
    public enum WrappedType {
        ;

        public final NamedKey base;

        WrappedType(NamedKey base) {
            this.base = base;
        }
    }

    /** A type derived from the base key. */
    public enum DerivedType {
        ;

        public final NamedKey base;

        DerivedType(NamedKey base) {
            this.base = base;
        }
    }
}
