package app.text;

/**
 * What a key belongs to; its variant is appended to the key name after the type's variant.
 */
public enum Owner {
    ;

    public final NamedKey variant;

    Owner(NamedKey variant) {
        this.variant = variant;
    }
}
