package app.layout;

/**
 * Kinds of item codes (see BreakCodes for how a code is laid out).
 */
public final class TypeCodes {
    private TypeCodes() {
    }

    /** The standard codes are those of word characters (category 1). */
    public static boolean isStandard(int code) {
        return BreakCodes.category(code) == 1;
    }
}
