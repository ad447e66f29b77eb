package app.text;

import app.font.Crypto;
import app.font.FontUtils;

/**
 * Builds the value of an HTML style attribute: "name:value;" declarations in the order added.
 * Positions, sizes and clips are given in points.
 */
public final class StyleBuilder {
    private final StringBuilder builder = new StringBuilder();

    public void add(String name, String value) {
        this.builder.append(name).append(':').append(value).append(';');
    }

    /** A number with at most two decimals followed by the unit. */
    public void addFloat(String name, float value, String unit) {
        add(name, ThreadLocalHolder.formatNumber(value, 2) + unit);
    }

    public void addNumber(String name, int value, String unit) {
        add(name, ThreadLocalHolder.formatInt(value) + unit);
    }

    /** The left and top of an absolutely placed element: x in the low 32 bits, y in the high. */
    public void position(long point) {
        addFloat("left", Float.intBitsToFloat((int) point), "pt");
        addFloat("top", ListUtil.highFloat(point), "pt");
    }

    /** Width in the low 32 bits, height in the high. */
    public void size(long size) {
        addFloat("width", Float.intBitsToFloat((int) size), "pt");
        addFloat("height", ListUtil.highFloat(size), "pt");
    }

    /**
     * A transform about the element's top-left corner. CSS takes the translation of a matrix in
     * pixels, so the point offsets are converted.
     */
    public void transform(PathRecord transform) {
        add("transform-origin", "0 0");
        add("transform", "matrix(" + Crypto.formatLength(transform.m11, false) + "," + Crypto.formatLength(transform.m12, false)
                + "," + Crypto.formatLength(transform.m21, false) + "," + Crypto.formatLength(transform.m22, false) + ","
                + Crypto.formatLength(FontUtils.toPixels(transform.dx), true) + ","
                + Crypto.formatLength(FontUtils.toPixels(transform.dy), true) + ")");
    }

    /** Shows only the part of the element inside the rectangle, given relative to the element. */
    public void clipRect(Bounds rect) {
        add("clip", Crypto.formatFunction("rect", 2, "pt", rect.y, rect.x + rect.width, rect.y + rect.height, rect.x));
    }

    @Override
    public String toString() {
        return this.builder.toString();
    }
}
