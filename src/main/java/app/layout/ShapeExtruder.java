package app.layout;

import app.text.Brush;
import app.text.LineStyle;

/**
 * Base of the builders that give flat shapes depth: layoutItems takes the shapes and returns the
 * shapes that make up their extrusion back to depth.
 */
public abstract class ShapeExtruder<S> {
    /** The kind of builder, given by each subclass. */
    public final int kind;

    public ShapeExtruder(int kind) {
        this.kind = kind;
    }

    /**
     * Builds the extruded shapes. lineStyle strokes the new shapes; fill, when not null, fills
     * them in place of each source shape's own fill; capacity sizes the result list.
     */
    public abstract S[] layoutItems(S[] shapes, float depth, LineStyle lineStyle, Brush fill, int capacity);
}
