package app.text;

/**
 * A key type that comes in variants; a key of this type is named "name/variant".
 */
public enum KeyType {
    ;

    public final NamedKey variant;

    KeyType(NamedKey variant) {
        this.variant = variant;
    }
}
