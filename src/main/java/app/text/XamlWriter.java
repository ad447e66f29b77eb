package app.text;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

/**
 * Writes XAML markup into a StringBuilder: elements, and their properties as attributes of the
 * start tag, with numbers in invariant form.
 */
public final class XamlWriter {
    private final StringBuilder out;
    private final Deque<String> openElements = new ArrayDeque<>();
    // True while the last start tag is unfinished, so properties can still be added to it.
    private boolean inStartTag;

    public XamlWriter(StringBuilder out) {
        this.out = out;
    }

    public void startElement(String name) {
        closeStartTag();
        this.out.append('<').append(name);
        this.openElements.push(name);
        this.inStartTag = true;
    }

    // An element with no content ends as "<a/>", unless fullEnd asks for "<a></a>".
    public void endElement(boolean fullEnd) {
        String name = this.openElements.pop();
        if (this.inStartTag && !fullEnd) {
            this.out.append("/>");
        } else {
            closeStartTag();
            this.out.append("</").append(name).append('>');
        }
        this.inStartTag = false;
    }

    // Throws IllegalStateException when no start tag is open to take it.
    public void property(String name, String value) {
        if (!this.inStartTag) {
            throw new IllegalStateException("Property " + name + " must follow a start tag.");
        }
        this.out.append(' ').append(name).append("=\"");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    this.out.append("&amp;");
                    break;
                case '<':
                    this.out.append("&lt;");
                    break;
                case '>':
                    this.out.append("&gt;");
                    break;
                case '"':
                    this.out.append("&quot;");
                    break;
                default:
                    this.out.append(c);
                    break;
            }
        }
        this.out.append('"');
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

    private void closeStartTag() {
        if (this.inStartTag) {
            this.out.append('>');
            this.inStartTag = false;
        }
    }
}
