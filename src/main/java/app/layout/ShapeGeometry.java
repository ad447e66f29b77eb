package app.layout;

import app.text.ShapePath;
import java.util.ArrayList;

/**
 * A preset text warp (a:prstTxWarp): its preset (a position in Units.TEXT_WARP, 0 for no shape),
 * its adjust values and guides, and the paths of its definition.
 */
public class ShapeGeometry {
    public int preset;
    public final GuideList geometry = new GuideList();
    public ArrayList<ShapePath> paths = new ArrayList<>();
    /** As a preset shape's geometry (ObjectFactory.buildResult): its adjust values by name and its handles. */
    public final AdjustValues adjustValues = new AdjustValues();
    public ArrayList<AdjustHandle> handles = new ArrayList<>();

    /** The adjust values and guides of a geometry, in the order given. */
    public static class GuideList {
        public final ArrayList<Object> values = new ArrayList<>();
    }
}
