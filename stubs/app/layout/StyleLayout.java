// Stand-in for the SVG import engine (parse, CSS cascade, layout and rendering of an SVG image), a
// subsystem none of its users shows: the computed-style layout of an SVG tree.
package app.layout;

public class StyleLayout {
}
