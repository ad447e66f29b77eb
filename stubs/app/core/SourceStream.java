// Stand-in for the SVG import engine (parse, CSS cascade, layout and rendering of an SVG image), a
// subsystem none of its users shows: the stream an SVG document is read from.
package app.core;

public class SourceStream {
}
