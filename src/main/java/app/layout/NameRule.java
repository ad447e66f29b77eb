package app.layout;

/**
 * A rule that tells how well a name matches it: 0 for no match, higher values for the kinds of
 * match a subclass knows.
 */
public abstract class NameRule implements Cloneable {
    public NameRule() {
    }

    public abstract int matches(String name);

    public abstract NameRule copyRule();

    /**
     * Names match when both are given and equal ignoring case; a missing name matches nothing.
     */
    public static boolean nameMatches(String name, String ruleName) {
        return name != null && ruleName != null && name.equalsIgnoreCase(ruleName);
    }
}
