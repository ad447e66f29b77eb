// Stand-in for the path renderer (draws the outlines and shading of laid-out boxes and paragraphs, a renderer none of its users shows): collects the plot models to draw into its sink, a PlotModelList; nothing is drawn.
package app.text;

import app.layout.PlotModelList;
import app.layout.ShapeOutline;

import java.util.ArrayList;
import java.util.Collection;

public class ShapeCollector {
    public Object sink = new PlotModelList();
    /** As the collector of an effect's copies of a shape (EffectRenderer): what places and colours them. */
    public Geometry geometry;

    public ShapeCollector(PathOutput output, int unitScale) {
    }

    public ShapeCollector(Geometry geometry) {
        this.geometry = geometry;
    }

    /**
     * Copies of the shape's drawn items, filled and outlined in the geometry's colour, placed as a
     * shadow's geometry (ShapeOutline) places them about the shape's bounds; flag is not read.
     */
    public Collection<DrawItem> collect(ShapeGroup shape, boolean flag) {
        PathRecord matrix = geometry instanceof ShapeOutline ? ((ShapeOutline) geometry).computeMatrix(new BoundsCalculator(false, false).measure(shape)) : null;
        ArrayList<DrawItem> items = new ArrayList<>();
        collect(shape, matrix, items);
        return items;
    }

    private void collect(ShapeGroup group, PathRecord matrix, ArrayList<DrawItem> items) {
        for (Object item : group) {
            if (item instanceof ShapeGroup) {
                collect((ShapeGroup) item, matrix, items);
            } else if (item instanceof DrawItem) {
                DrawItem copy = ((DrawItem) item).copy();
                if (matrix != null) {
                    copy.geometry.transform(matrix);
                }
                if (!geometry.colors.isEmpty()) {
                    SolidFill fill = new SolidFill(geometry.colors.get(0));
                    if (copy.brush != null) {
                        copy.brush = fill;
                    }
                    if (copy.lineStyle != null) {
                        copy.lineStyle = copy.lineStyle.copy();
                        copy.lineStyle.brush = fill;
                    }
                }
                items.add(copy);
            }
        }
    }
}
