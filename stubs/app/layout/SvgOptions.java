// Stand-in for the SVG import engine (parse, CSS cascade, layout and rendering of an SVG image), a
// subsystem none of its users shows: the options an SVG document is loaded with.
package app.layout;

public class SvgOptions {
}
