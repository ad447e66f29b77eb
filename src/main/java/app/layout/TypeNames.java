package app.layout;

/**
 * Readable names of types, as traces show them.
 */
public final class TypeNames {
    private TypeNames() {
    }

    /**
     * The simple name of the type; null reads as "null".
     */
    public static String nameOf(Class<?> type) {
        return type == null ? "null" : type.getSimpleName();
    }
}
