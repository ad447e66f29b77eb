package app.layout;

/**
 * Names of the codes of a diagram layout rule and node, as the layout log writes them. The code
 * holds no names for them, so a code is written as its number and a node type as no name.
 */
public final class EnumNames {
    /** The names of layout node types; none is held, so every type gets the caller's default. */
    public static final BorderNames TYPE_NAMES = new BorderNames(new String[0]);

    private EnumNames() {
    }

    public static String targetName(int target) {
        return Integer.toString(target);
    }

    public static String kindName(int kind) {
        return Integer.toString(kind);
    }

    public static String flagsName(int flags) {
        return Integer.toString(flags);
    }
}
