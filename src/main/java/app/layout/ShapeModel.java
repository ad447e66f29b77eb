/*
 * Read-side view of a shape: its type, outline, spacing, visibility and paragraph list, plus
 * reset.
 */
package app.layout;

import java.util.ArrayList;

public interface ShapeModel extends Canvas2 {
    /** The shape's type code. */
    int getType();
    Paint2 getOutline();
    SpacingInfo getSpacing();

    boolean isVisible();
    ArrayList<ParagraphItem> getParagraphs();
    void reset();
}
