// Stand-in for the SVG import engine (parse, CSS cascade, layout and rendering of an SVG image), a
// subsystem none of its users shows: a text node shaped into glyphs.
package app.core;

public class ShapedText {
    public int[] glyphs = new int[0];
}
