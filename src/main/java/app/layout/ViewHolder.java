/*
 * Visits a PolygonSet and copies its paths into a fresh output set, optionally dropping paths by
 * which side they face relative to a plane or an origin point. beginSet must run first: it creates
 * the output and works out whether all primary and all secondary paths face the front. For each
 * path, beginPath either starts an empty copy in lastPath or sets lastPath to null, which makes
 * the contour, point and end callbacks skip that path. finish then sorts the kept paths with a
 * DistanceComparator built on the origin and replaces them with the leaves that SurfaceSplitter
 * produces.
 */
package app.layout;

import app.text.Contour;
import app.text.DistanceComparator;
import app.text.Face;
import app.text.Polygon;
import app.text.PolygonSet;
import app.text.PolygonVisitor;
import app.text.Request;
import app.text.Response;
import app.text.SurfaceSplitter;
import app.text.TableStream;
import java.util.Collections;

public final class ViewHolder extends PolygonVisitor
{
    public PolygonSet output;
    public Polygon lastPath;
    /**
     * Stays true until beginSet finds a primary path not on the front side; beginPath reads it for
     * paths of kind 5.
     */
    public boolean allPrimaryMatch;
    public boolean allSecondaryMatch;
    /**
     * When false, beginPath keeps every path.
     */
    public boolean restricted;
    public Request plane;
    public Response origin;
    /**
     * 1 selects the origin-direction test in isOnFrontSide; any other value compares the path
     * normal with the plane.
     */
    public int mode;
    
    public ViewHolder(final boolean restricted, final Request plane, final Response origin, final int mode) {
        super(0);
        this.restricted = restricted;
        (this.plane = plane).normalize();
        this.origin = origin;
        this.mode = mode;
    }
    
    @Override
    public final void beginPath(final Polygon polygon) {
        if (this.restricted) {
            // only non-empty paths facing away are kept
            boolean keep = false;
            final int count = polygon.size();
            if (count != 0 && polygon.get(0).size() != 0) {
                final int kind = polygon.kind;
                // Kind 5 paths are kept unless every primary path faced front, and kind 6 paths
                // likewise against the secondary paths; other kinds are kept when they themselves
                // do not face front.
                if (kind == 5 ? !this.allPrimaryMatch : kind == 6 ? !this.allSecondaryMatch : !this.isOnFrontSide(polygon)) {
                    keep = true;
                }
            }
            if (!keep) {
                this.lastPath = null;
                return;
            }
        }
        // The copy carries the source's normal, kind, group, line style and material but no
        // contours; beginContour and addPoint fill it.
        this.lastPath = new Polygon(polygon.normal, polygon.kind, polygon.groupId, polygon.lineStyle, polygon.material);
    }
    
    @Override
    public final void beginSet(final PolygonSet polygonSet) {
        this.output = new PolygonSet();
        // Both flags start true, so an empty primary or secondary list counts as all matching;
        // each loop stops at the first path that fails.
        this.allPrimaryMatch = true;
        this.allSecondaryMatch = true;
        for (int i = 0; i < polygonSet.getPrimaryPaths().length && this.allPrimaryMatch; ++i) {
            final Polygon primary = polygonSet.getPrimaryPaths()[i];
            // mode 1 needs a first point; a path without one is skipped
            if (this.mode != 1 || (primary.size() != 0 && primary.get(0).size() != 0)) {
                this.allPrimaryMatch = this.isOnFrontSide(primary);
            }
        }
        for (int j = 0; j < ((Polygon[]) polygonSet.secondaryPaths.toArray(new Polygon[0])).length && this.allSecondaryMatch; ++j) {
            this.allSecondaryMatch = this.isOnFrontSide(((Polygon[]) polygonSet.secondaryPaths.toArray(new Polygon[0]))[j]);
        }
    }
    
    @Override
    public final void beginContour(final Contour contour) {
        if (this.lastPath != null) {
            // Each contour becomes a new Face at the end of the copy, and addPoint then appends to
            // it.
            this.lastPath.add(new Face());
        }
    }
    
    @Override
    public final void addPoint(final Response response) {
        // addPoint relies on beginContour having run for this path, because it appends to the
        // copy's last contour and casts it to Contour.
        if (this.lastPath == null) {
            return;
        }
        ((Contour)this.lastPath.get(this.lastPath.size() - 1)).add(response);
    }
    
    @Override
    public final void endPath(final Polygon polygon) {
        if (this.lastPath == null) {
            return;
        }
        this.output.addPath(this.lastPath);
    }
    
    @Override
    public final void finish() {
        // An empty output is left unchanged.
        if (this.output.elements.size() != 0) {
            final DistanceComparator distanceComparator = new DistanceComparator(this.origin);
            Collections.sort(this.output.elements, distanceComparator);
            final TableStream tableStream = new TableStream(11);
            final SurfaceSplitter surfaceSplitter = new SurfaceSplitter(0);
            // Kept paths go through the splitter in sorted order. The list is cleared before
            // collectLeaves so that it ends up holding only the splitter's leaves.
            surfaceSplitter.splitFaces(tableStream, this.output.elements);
            this.output.elements.clear();
            surfaceSplitter.collectLeaves(tableStream, this.output.elements);
        }
    }
    
    /**
     * Reports whether a path faces the front; unless mode is 1, this means its normal matches the
     * plane.
     */
    public final boolean isOnFrontSide(final Polygon polygon) {
        switch (this.mode) {
            default: {
                return polygon.normal.matches(this.plane);
            }
            case 1: {
                // sign of the plane normal against the unit direction from the origin to the first point
                final Response origin = this.origin;
                final Response point = polygon.get(0).get(0);
                final double dx = point.x - origin.x;
                final double dy = point.y - origin.y;
                final double dz = point.z - origin.z;
                final double length = Math.sqrt(dz * dz + (dy * dy + dx * dx));
                double nx = dx;
                double ny = dy;
                double nz = dz;
                // A zero distance gives a zero direction, so the dot product is 0 and the test
                // returns false. Example: with origin (0,0,0) and first point (0,0,2), the length
                // is 2 and the direction (0,0,1). A normal of (0,0,1) then gives 1 and true, and a
                // normal of (0,0,-1) gives false.
                if (length != 1.0) {
                    if (length == 0.0) {
                        nx = 0.0;
                        ny = 0.0;
                        nz = 0.0;
                    }
                    else {
                        nx = dx / length;
                        ny = dy / length;
                        nz = dz / length;
                    }
                }
                return Math.signum(polygon.normal.x * nx + polygon.normal.y * ny + polygon.normal.z * nz) > 0.0;
            }
        }
    }
}
