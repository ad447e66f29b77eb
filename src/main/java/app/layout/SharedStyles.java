package app.layout;

import app.text.SimilarityMatcher;

/**
 * Styles from the attributes every HTML element may carry.
 */
public final class SharedStyles {
    private SharedStyles() {
    }

    /**
     * The hidden attribute, whatever its value, gives display none; dir ltr or rtl, read without
     * regard to case, gives that direction.
     */
    public static void addCommonStyles(RunContext element, StyleBuilder styles) {
        if (element.getAttribute("hidden") != null) {
            styles.add(new NamedStyle("display", new TextValue("none"), (byte) 0));
        }
        String dir = element.getAttribute("dir");
        if (dir != null) {
            String direction = SimilarityMatcher.normalize(SimilarityMatcher.trim(dir));
            if ("ltr".equals(direction) || "rtl".equals(direction)) {
                styles.add(new NamedStyle("direction", new TextValue(direction), (byte) 0));
            }
        }
    }
}
