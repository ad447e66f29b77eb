package app.core;

import app.layout.ShapeFrame;
import app.text.PathRecord;

/**
 * A surface that shapes and text are drawn on. It keeps a stack of drawing states; the top one
 * gives the transform that drawing is placed by.
 */
public interface Graphics {
    /** The transform of the current drawing state. */
    PathRecord getTransform();

    /** Draws what follows within the frame (its transform and bounds), until pop. */
    void push(ShapeFrame frame);

    /** Drops the current drawing state, returning to the one before it. */
    void pop();
}
