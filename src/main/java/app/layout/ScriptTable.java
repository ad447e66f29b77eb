package app.layout;

/**
 * The Unicode script of characters, as an id: the script's place in Character.UnicodeScript,
 * 0 the common script.
 */
public final class ScriptTable {
    private ScriptTable() {
    }

    public static int scriptOf(char c) {
        return Character.UnicodeScript.of(c).ordinal();
    }

    public static boolean isCommon(int scriptId) {
        return scriptId == Character.UnicodeScript.COMMON.ordinal();
    }
}
