// Stand-in for the outline builder of a 3D shape (the side faces of an extruded outline, which none of its users shows): it builds none.
package app.layout;

import app.text.LineStyle;
import app.text.ShapeOutline;
import app.text.SolidFill;

public class DefaultOutlineBuilder {
    public int countItems(ShapeOutline[] paths) {
        return 0;
    }

    public ShapeOutline[] build(ShapeOutline[] paths, float spacing, LineStyle lineStyle, SolidFill fill, int firstIndex) {
        return new ShapeOutline[0];
    }
}
