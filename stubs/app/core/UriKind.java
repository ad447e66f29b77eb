// Stand-in for the SVG import engine (parse, CSS cascade, layout and rendering of an SVG image), a
// subsystem none of its users shows: the kind of uri an SVG document was loaded from.
package app.core;

public class UriKind {
}
