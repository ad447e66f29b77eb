// Stand-in for the SVG import engine (parse, CSS cascade, layout and rendering of an SVG image), a
// subsystem none of its users shows: the pass that builds the drawing of a styled SVG tree. It
// does nothing.
package app.layout;

public final class SvgPostProcessor {
    private SvgPostProcessor() {
    }

    public static void process(SvgContext context, SvgNode root) {
    }
}
