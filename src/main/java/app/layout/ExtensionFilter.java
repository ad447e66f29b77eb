/*
 * A selector that matches an element by one of its class names and renders itself as a
 * dot-prefixed identifier. matches compares each class name with the stored string, and the filter
 * type chooses the comparison. Every instance reports the same specificity.
 */
package app.layout;

import app.text.NameFilter;
import app.text.SimilarityMatcher;

public class ExtensionFilter extends Selector {
    public String extension;

    @Override
    public final String toText() {
        return this.extension;
    }

    @Override
    public final String toCss() {
        // The name is escaped through ScriptCodes before the dot is added, so characters that are
        // not valid in an identifier still give a usable selector.
        return "." + ScriptCodes.escapeIdentifier(this.extension);
    }

    // Filter type 2 compares names with the case-insensitive matcher.
    @Override
    public final boolean matches(ElementNode node, int filterType) {
        String[] names = node.getClassNames();
        if (names.length == 0) {
            return false;
        }

        // Returns true on the first class name that matches. Filter types other than 2 use
        // SimilarityMatcher.areEqual.
        for (String name : names) {
            if (filterType == 2) {
                if (NameFilter.equalsIgnoreCase(name, this.extension)) {
                    return true;
                }
            } else if (SimilarityMatcher.areEqual(name, this.extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Specificity getSpecificity() {
        return defaultVersion;
    }

    public ExtensionFilter(String extension) {
        this.extension = extension;
    }

    /**
     * Shared by all instances: specificity (0, 1, 0).
     */
    public static Specificity defaultVersion = new Specificity(0, 1, 0);
}
