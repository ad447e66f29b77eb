package app.layout;

import app.text.NumberUtil;

/**
 * The CSS that every kind of paragraph takes the same way.
 */
public final class StyleUtils {
    private StyleUtils() {
    }

    /**
     * Applies text-indent: a positive length moves the first line in, a negative one hangs the
     * lines after it by its size, zero removes the indent. Other values leave the format as it is.
     */
    public static void applyCommon(ElementHandler declarations, ChartContext22 format) {
        CssValue value = CssStyler.getProperty(declarations, "text-indent");
        if (value == null) {
            return;
        }
        double indent = CssUnits.toPoints(value);
        if (NumberUtil.isUndefined(indent)) {
            return;
        }
        if (indent < 0.0) {
            format.setIndentKind(2);
            format.setIndent(-indent);
        } else {
            format.setIndentKind(indent > 0.0 ? 1 : 0);
            format.setIndent(indent);
        }
    }
}
