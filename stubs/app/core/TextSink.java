// Stand-in for the SVG import engine (parse, CSS cascade, layout and rendering of an SVG image), a
// subsystem none of its users shows: what the text of an SVG tree is written to.
package app.core;

public class TextSink {
    public void addText(String text, int[] glyphs, boolean rightToLeft) {
    }
}
