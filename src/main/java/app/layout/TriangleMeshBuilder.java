/*
 * Extrudes the outlines of flat polygons into side walls of a given depth. layoutItems walks each
 * face's outline point by point and builds a wall for every edge with createTriangle. It passes
 * consecutive walls to the subclass's joinTriangles and collects the results in polygons.
 * Subclasses define the wall's face through buildFace and the joining rule. depth and lineStyle
 * are stored per call and read by createTriangle, so layoutItems sets them first.
 */
package app.layout;

import app.text.Brush;
import app.text.Face;
import app.text.LineStyle;
import app.text.ListUtil;
import app.text.PointList;
import app.text.Polygon;
import app.text.Request;
import app.text.Response;
import java.util.ArrayList;

public abstract class TriangleMeshBuilder extends ShapeExtruder<Polygon> {

    public float depth;
    public LineStyle lineStyle;
    /**
     * Replaced on each layoutItems call, sized by the capacity argument.
     */
    public ArrayList<Polygon> polygons;

    @Override
    public final Polygon[] layoutItems(Polygon[] source, float depth, LineStyle lineStyle, Brush material, int capacity) {
        this.depth = depth;
        this.lineStyle = lineStyle;
        this.polygons = new ArrayList<>(capacity);

        for (int index = 0; index < source.length; ++index) {
            Polygon polygon = source[index];
            Brush faceMaterial;
            // A non-null material overrides each polygon's own material.
            if (material != null) {
                faceMaterial = material;
            } else {
                faceMaterial = polygon.material;
            }

            for (int faceIndex = 0; faceIndex < polygon.getFaceCount(); ++faceIndex) {
                PointList face = (Face) polygon.getFace(faceIndex);
                int groupId = polygon.groupId;
                // A face with exactly one point produces no walls.
                if (face.size() != 1) {
                    // current, next and afterNext index three consecutive outline points and wrap
                    // to 0 past the end. With 4 points, current 3 gives next 0 and afterNext 1.
                    int afterNext = 1;
                    int current = 0;
                    int next = 0;
                    Polygon previous = null;

                    // Walk the outline and extrude each edge into a side wall.
                    while (current < face.size()) {
                        Polygon side = previous;

                        ++next;
                        ++afterNext;
                        if (next == face.size()) {
                            next = 0;
                        }

                        if (afterNext == face.size()) {
                            afterNext = 0;
                        }

                        Response[] points = new Response[3];
                        points[0] = (Response) ((Response) face.get(current)).copy();
                        points[1] = (Response) ((Response) face.get(next)).copy();
                        points[2] = (Response) ((Response) face.get(afterNext)).copy();
                        // Only the first edge builds its wall here. Later edges reuse the wall
                        // built as following on the previous step, so each wall is added once at
                        // the start of the next step. A non-null join result is added after it.
                        if (side == null) {
                            side = this.createTriangle(groupId, points[0], points[1], faceMaterial);
                        }

                        ListUtil.addAndGetIndex(this.polygons, side);
                        Polygon following = this.createTriangle(groupId, points[1], points[2], faceMaterial);
                        side = this.joinTriangles(groupId, side, following);
                        previous = following;
                        if (side != null) {
                            ListUtil.addAndGetIndex(this.polygons, side);
                        }

                        ++current;
                    }
                }
            }
        }

        return this.polygons.toArray(new Polygon[0]);
    }

    public abstract Face buildFace(Response start, Response end, Response startCopy, Response endCopy);

    public abstract Polygon joinTriangles(int groupId, Polygon first, Polygon second);

    public TriangleMeshBuilder() {
        super(20);
    }

    public final Polygon createTriangle(int groupId, Response start, Response end, Brush material) {
        Response startCopy = (Response) start.copy();
        Response endCopy = (Response) end.copy();
        // The copies are moved to z = -depth, so the wall runs from the outline back to that
        // plane.
        startCopy.z = -this.depth;
        endCopy.z = -this.depth;
        double edgeX = end.x - start.x;
        double edgeY = end.y - start.y;
        double edgeZ = end.z - start.z;
        double depthX = startCopy.x - start.x;
        double depthY = startCopy.y - start.y;
        double depthZ = startCopy.z - start.z;
        // Normal of the wall spanned by the edge and the extrusion direction.
        Request normal = new Request(depthY * edgeZ - depthZ * edgeY, depthZ * edgeX - edgeZ * depthX, depthX * edgeY - depthY * edgeX);
        normal.normalize();
        Polygon triangle = new Polygon(normal, 8, groupId, this.lineStyle, material);
        // buildFace receives both original points and their copies moved back to depth.
        triangle.addFace(this.buildFace(start, end, startCopy, endCopy));
        return triangle;
    }
}
