// Stand-in for the SVG import engine (parse, CSS cascade, layout and rendering of an SVG image), a
// subsystem none of its users shows: the shaper of an SVG text node. It gives no glyphs.
package app.layout;

import app.core.ShapedText;

public final class TextShaper {
    private TextShaper() {
    }

    public static Object createRun(SvgNode node, SvgContext context) {
        return null;
    }

    public static ShapedText shape(SvgNode node, Object run, Object resources) {
        return new ShapedText();
    }
}
