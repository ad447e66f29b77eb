package app.text;

import java.util.Locale;

/**
 * Writes XAML markup into a StringBuilder: elements, and their properties as attributes of the
 * start tag, with numbers in invariant form.
 */
public final class XamlWriter extends TagWriter {
    public XamlWriter(StringBuilder out) {
        super(out);
    }

    // Throws IllegalStateException when no start tag is open to take it.
    public void property(String name, String value) {
        writeAttrRaw(name, escape(value));
    }

    // As #AARRGGBB.
    public void colorProperty(String name, ColorValue color) {
        property(name, String.format(Locale.ROOT, "#%08X", color.argb));
    }

    public void floatProperty(String name, float value) {
        property(name, ThreadLocalHolder.formatFloat(value));
    }

    // As "x,y".
    public void pointProperty(String name, float x, float y) {
        property(name, SimilarityMatcher.format("{0},{1}", ThreadLocalHolder.formatFloat(x), ThreadLocalHolder.formatFloat(y)));
    }

    // As the matrix "m11,m12,m21,m22,dx,dy".
    public void transformProperty(String name, PathRecord matrix) {
        property(name, SimilarityMatcher.format("{0},{1},{2},{3},{4},{5}", ThreadLocalHolder.formatFloat(matrix.m11), ThreadLocalHolder.formatFloat(matrix.m12),
                ThreadLocalHolder.formatFloat(matrix.m21), ThreadLocalHolder.formatFloat(matrix.m22), ThreadLocalHolder.formatFloat(matrix.dx), ThreadLocalHolder.formatFloat(matrix.dy)));
    }
}
