package app.layout;

/**
 * Readable names of types, as traces show them.
 */
public final class TypeNames {
    /** The type name a story node reports (nameOf(StoryNode.class)). */
    public static final String storyNode = "StoryNode";

    private TypeNames() {
    }

    /**
     * The simple name of the type; null reads as "null".
     */
    public static String nameOf(Class<?> type) {
        return type == null ? "null" : type.getSimpleName();
    }
}
