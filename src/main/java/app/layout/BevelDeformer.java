package app.layout;

import app.font.PathUtils;
import app.text.Contour;
import app.text.Response;
import app.text.ShapeOutline;

/**
 * Turns a shape's outline into the faces of a bevel (BevelShapeElement runs the steps): its type
 * (0 and 1 rounded, 3 and 4 flat), width and depth; the faces so far are the first count outlines.
 * The bevel's size is taken from the shape's scale (ShapeLayout lays the shape out to top + scaleY
 * deep).
 */
public class BevelDeformer {
    public int type;
    public float width;
    public float depth;
    public int shapeType;
    public Owner context;
    public ToolHolder toolHolder;
    public ShapeOutline[] outlines;
    public int count;

    public BevelDeformer(ShapeProperties owner, Owner context, ToolHolder toolHolder) {
        this.type = owner.zIndex;
        this.shapeType = owner.lineStyle;
        this.width = owner.scaleX;
        this.depth = owner.scaleY;
        this.context = context;
        this.toolHolder = toolHolder;
    }

    /** The point the fraction t of the way from outer to inner. */
    public Response interpolate(Response outer, float t, Response inner) {
        return new Response(outer.x + (inner.x - outer.x) * t, outer.y + (inner.y - outer.y) * t,
                outer.z + (inner.z - outer.z) * t);
    }

    /** One face through the points, closed, filled as the shape is. */
    public static ShapeOutline createFace(Response[] face, ShapeOutline shape) {
        ShapeOutline outline = new ShapeOutline(shape.index, 1, shape.attributes, null, shape.fill);
        Contour contour = new Contour(face.length, true);
        for (Response point : face) {
            contour.add(point);
        }
        outline.add(contour);
        return outline;
    }

    /** For each of the points, the nearest of the offset points, so the two lists pair up. */
    public static long[] alignPoints(long[] points, long[] offsetPoints) {
        long[] aligned = new long[points.length];
        for (int i = 0; i < points.length; i++) {
            double nearest = Double.MAX_VALUE;
            for (long offset : offsetPoints) {
                double distance = PathUtils.distance(points[i], offset);
                if (distance < nearest) {
                    nearest = distance;
                    aligned[i] = offset;
                }
            }
        }
        return aligned;
    }
}
