package app.layout;

import app.text.NumberUtil;
import java.util.HashMap;

/**
 * The declarations of each paragraph style, by style name.
 */
public class ParagraphStyleSheet {
    public HashMap<String, ElementHandler> styles = new HashMap<>();

    /**
     * The margins (kind 0) or paddings (any other kind) that the named style declares, in points.
     * Only the sides it declares with a length are flagged; an unknown or null name gives no side.
     */
    public BorderProperties resolve(int kind, String styleName) {
        BoxSides box = new BoxSides(kind == 0 ? "margin-" : "padding-");
        ElementHandler declarations = styleName == null ? null : this.styles.get(styleName);
        if (declarations == null) {
            return box;
        }
        double value = sideValue(declarations, box.prefix + "left");
        if (!NumberUtil.isUndefined(value)) {
            box.setLeft(value);
        }
        value = sideValue(declarations, box.prefix + "right");
        if (!NumberUtil.isUndefined(value)) {
            box.setRight(value);
        }
        value = sideValue(declarations, box.prefix + "top");
        if (!NumberUtil.isUndefined(value)) {
            box.setTop(value);
        }
        value = sideValue(declarations, box.prefix + "bottom");
        if (!NumberUtil.isUndefined(value)) {
            box.setBottom(value);
        }
        return box;
    }

    // NaN when the property is not declared or is not a length.
    private static double sideValue(ElementHandler declarations, String name) {
        CssValue value = CssStyler.getProperty(declarations, name);
        return value == null ? Double.NaN : CssUnits.toPoints(value);
    }
}
