// Stand-in for the SVG import engine (parse, CSS cascade, layout and rendering of an SVG image), a
// subsystem none of its users shows: a laid-out SVG image, its drawing and size.
package app.core;

import app.text.ShapeGroup;

public class RenderedSvg {
    public ShapeGroup drawing;
    public long size;

    public RenderedSvg(ShapeGroup drawing, long size, Object viewBox, Object callback, Object resources) {
        this.drawing = drawing;
        this.size = size;
    }
}
