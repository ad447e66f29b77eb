package app.layout;

import app.text.KeywordMap;

/**
 * CSS values read for a paragraph: the writing-mode and vertical-align keyword codes (their codes
 * are in neither the code nor a public specification, so every lookup answers as a missing keyword)
 * and lengths in points.
 */
public final class CssConverter {
    private CssConverter() {
    }

    public static final KeywordMap writingModes = new KeywordMap();
    public static final KeywordMap verticalAligns = new KeywordMap();

    /** The length in points; -Double.MAX_VALUE for a value that is no length (BaseDocumentWriter.applyPadding skips it). */
    public static double toPoints(CssValue value) {
        double points = CssUnits.toPoints(value);
        return Double.isNaN(points) ? -Double.MAX_VALUE : points;
    }
}
