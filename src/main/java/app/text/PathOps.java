package app.text;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Boolean operations on sets of closed contours on the integer grid. Contours are added as
 * subject (type 0) or clip (type 1). strokeOffset combines the two sets by an operation (0
 * intersection, 1 union, 2 difference, 3 exclusive or), taking a point as inside a set by that
 * set's fill rule on its winding number (0 even-odd, 1 non-zero, 2 positive, 3 negative).
 *
 * The edges are cut where they cross or overlap; a piece is kept when the result is inside on
 * one side of it and outside on the other, turned so that the inside lies on its left. The kept
 * pieces are then chained into contours: outer contours run counterclockwise (positive area) and
 * holes clockwise, unless closed is set, which reverses every contour of the result.
 */
public class PathOps {
    // Reverses every contour of the result.
    public boolean closed;

    public final ArrayList<Edge> edges = new ArrayList<>();

    public void load(Path path) {
        for (RingBuffer ring : path.data) {
            addPolygon(ring, 0, true);
        }
    }

    /**
     * Adds one contour as subject (type 0) or clip (type 1). Only closed contours take part in
     * the operations, so an open one is refused.
     */
    public void addPolygon(RingBuffer ring, int type, boolean isClosed) {
        if (!isClosed) {
            throw new IllegalArgumentException("Only closed contours can be added.");
        }
        int count = ring.getCount();
        for (int i = 0; i < count; i++) {
            IntPoint a = ring.get(i);
            IntPoint b = ring.get((i + 1) % count);
            // Repeated points give no edge.
            if (a.x != b.x || a.y != b.y) {
                this.edges.add(new Edge(a.x, a.y, b.x, b.y, type));
            }
        }
    }

    /**
     * Combines the added contours by the operation and puts the contours of the result in
     * output, replacing what it held. They come largest area first, so an outer frame added
     * around everything is the first contour.
     */
    public void strokeOffset(int operation, Path output, int subjectFill, int clipFill) {
        output.clear();
        ArrayList<Edge> pieces = cutEdges();

        // Pieces lying on the same segment are decided once, as one boundary piece.
        HashMap<SegmentKey, Edge> unique = new HashMap<>();
        ArrayList<Edge> order = new ArrayList<>();
        for (Edge piece : pieces) {
            SegmentKey key = new SegmentKey(piece);
            if (!unique.containsKey(key)) {
                unique.put(key, piece);
                order.add(piece);
            }
        }

        ArrayList<Edge> boundary = new ArrayList<>();
        for (Edge piece : order) {
            long nx = -(piece.by - piece.ay);
            long ny = piece.bx - piece.ax;
            boolean left = isInside(pieces, piece, nx, ny, operation, subjectFill, clipFill);
            boolean right = isInside(pieces, piece, -nx, -ny, operation, subjectFill, clipFill);
            if (left != right) {
                boundary.add(left ? piece : new Edge(piece.bx, piece.by, piece.ax, piece.ay, piece.type));
            }
        }

        ArrayList<RingBuffer> rings = chain(boundary);
        final HashMap<RingBuffer, Double> areas = new HashMap<>();
        for (RingBuffer ring : rings) {
            areas.put(ring, Math.abs(area(ring)));
        }
        Collections.sort(rings, (r1, r2) -> Double.compare(areas.get(r2), areas.get(r1)));
        for (RingBuffer ring : rings) {
            if (this.closed) {
                Collections.reverse(ring.data);
            }
            output.data.add(ring);
        }
    }

    /**
     * True when the contour turns counterclockwise, that is when its area is not negative.
     */
    public static boolean isFullViz(RingBuffer ring) {
        return area(ring) >= 0;
    }

    /**
     * The bounds of all points of the contours; all zero when there are none.
     */
    public static BoundingBox boundsOf(Path path) {
        BoundingBox box = new BoundingBox();
        boolean first = true;
        for (RingBuffer ring : path.data) {
            for (IntPoint p : ring.data) {
                if (first) {
                    box.minX = box.maxX = p.x;
                    box.minY = box.maxY = p.y;
                    first = false;
                } else {
                    box.minX = Math.min(box.minX, p.x);
                    box.maxX = Math.max(box.maxX, p.x);
                    box.minY = Math.min(box.minY, p.y);
                    box.maxY = Math.max(box.maxY, p.y);
                }
            }
        }
        return box;
    }

    // Half the sum of the cross products of successive points: positive for a counterclockwise
    // contour.
    public static double area(RingBuffer ring) {
        int count = ring.getCount();
        if (count < 3) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < count; i++) {
            IntPoint a = ring.get(i);
            IntPoint b = ring.get((i + 1) % count);
            sum += (double) a.x * b.y - (double) b.x * a.y;
        }
        return sum / 2;
    }

    // Cutting at rounded points can make pieces that cross again; cutting is repeated until no
    // piece crosses another, at most this many times.
    private static final int MAX_CUT_PASSES = 8;

    // Every edge cut at the points where another edge crosses, touches or overlaps it.
    public final ArrayList<Edge> cutEdges() {
        ArrayList<Edge> pieces = this.edges;
        for (int pass = 0; pass < MAX_CUT_PASSES; pass++) {
            ArrayList<Edge> cut = cut(pieces);
            if (cut.size() == pieces.size()) {
                return cut;
            }
            pieces = cut;
        }
        return pieces;
    }

    private static ArrayList<Edge> cut(ArrayList<Edge> edges) {
        int n = edges.size();
        ArrayList<ArrayList<IntPoint>> cuts = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            cuts.add(new ArrayList<>());
        }
        for (int i = 0; i < n; i++) {
            Edge e = edges.get(i);
            for (int j = i + 1; j < n; j++) {
                Edge f = edges.get(j);
                if (Math.max(e.ax, e.bx) < Math.min(f.ax, f.bx) || Math.max(f.ax, f.bx) < Math.min(e.ax, e.bx)
                        || Math.max(e.ay, e.by) < Math.min(f.ay, f.by) || Math.max(f.ay, f.by) < Math.min(e.ay, e.by)) {
                    continue;
                }
                intersect(e, f, cuts.get(i), cuts.get(j));
            }
        }
        ArrayList<Edge> pieces = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            final Edge e = edges.get(i);
            ArrayList<IntPoint> points = cuts.get(i);
            // Ordered along the edge from its start.
            Collections.sort(points, (p, q) -> Double.compare(along(e, p), along(e, q)));
            long x = e.ax;
            long y = e.ay;
            for (IntPoint p : points) {
                if (p.x != x || p.y != y) {
                    pieces.add(new Edge(x, y, p.x, p.y, e.type));
                    x = p.x;
                    y = p.y;
                }
            }
            if (e.bx != x || e.by != y) {
                pieces.add(new Edge(x, y, e.bx, e.by, e.type));
            }
        }
        return pieces;
    }

    private static double along(Edge e, IntPoint p) {
        return (double) (p.x - e.ax) * (e.bx - e.ax) + (double) (p.y - e.ay) * (e.by - e.ay);
    }

    // Adds to each edge's cuts the points of the other edge that lie strictly inside it.
    private static void intersect(Edge e, Edge f, ArrayList<IntPoint> cutsE, ArrayList<IntPoint> cutsF) {
        double rx = e.bx - e.ax;
        double ry = e.by - e.ay;
        double sx = f.bx - f.ax;
        double sy = f.by - f.ay;
        double qx = f.ax - e.ax;
        double qy = f.ay - e.ay;
        double denom = rx * sy - ry * sx;
        if (denom == 0) {
            // Parallel: only overlapping pieces of one line cut each other, at their ends.
            if (qx * ry - qy * rx != 0) {
                return;
            }
            addIfInside(e, f.ax, f.ay, cutsE);
            addIfInside(e, f.bx, f.by, cutsE);
            addIfInside(f, e.ax, e.ay, cutsF);
            addIfInside(f, e.bx, e.by, cutsF);
            return;
        }
        double t = (qx * sy - qy * sx) / denom;
        double u = (qx * ry - qy * rx) / denom;
        if (t < 0 || t > 1 || u < 0 || u > 1) {
            return;
        }
        long x = Math.round(e.ax + t * rx);
        long y = Math.round(e.ay + t * ry);
        if (!e.hasEnd(x, y)) {
            cutsE.add(new IntPoint(x, y));
        }
        if (!f.hasEnd(x, y)) {
            cutsF.add(new IntPoint(x, y));
        }
    }

    private static void addIfInside(Edge e, long x, long y, ArrayList<IntPoint> cuts) {
        double t = (double) (x - e.ax) * (e.bx - e.ax) + (double) (y - e.ay) * (e.by - e.ay);
        double length = (double) (e.bx - e.ax) * (e.bx - e.ax) + (double) (e.by - e.ay) * (e.by - e.ay);
        if (t > 0 && t < length) {
            cuts.add(new IntPoint(x, y));
        }
    }

    // Whether the result holds the points just beside the middle of the piece, on the side the
    // direction (nx, ny) points to.
    private static boolean isInside(ArrayList<Edge> pieces, Edge piece, long nx, long ny, int operation, int subjectFill, int clipFill) {
        int subject = 0;
        int clip = 0;
        // Twice the middle, so that all coordinates stay whole.
        long mx = piece.ax + piece.bx;
        long my = piece.ay + piece.by;
        for (Edge e : pieces) {
            int w = windingOf(e, mx, my, nx, ny);
            if (e.type == 0) {
                subject += w;
            } else {
                clip += w;
            }
        }
        boolean a = isFilled(subject, subjectFill);
        boolean b = isFilled(clip, clipFill);
        switch (operation) {
            case 0:
                return a && b;
            case 1:
                return a || b;
            case 2:
                return a && !b;
            case 3:
                return a != b;
            default:
                throw new IllegalArgumentException("operation " + operation);
        }
    }

    private static boolean isFilled(int winding, int fill) {
        switch (fill) {
            case 0:
                return (winding & 1) != 0;
            case 1:
                return winding != 0;
            case 2:
                return winding > 0;
            case 3:
                return winding < 0;
            default:
                throw new IllegalArgumentException("fill " + fill);
        }
    }

    /**
     * What the edge adds to the winding number of the point (mx, my) / 2 moved a vanishing step
     * along (nx, ny): +1 when it crosses the rightward ray going up with the point on its left,
     * -1 when it crosses going down with the point on its right.
     */
    private static int windingOf(Edge e, long mx, long my, long nx, long ny) {
        long cx = 2 * e.ax;
        long cy = 2 * e.ay;
        long dx = 2 * e.bx;
        long dy = 2 * e.by;
        boolean startBelow = isAtOrBelow(cy, my, ny);
        boolean endBelow = isAtOrBelow(dy, my, ny);
        if (startBelow == endBelow) {
            return 0;
        }
        int side = crossSign(dx - cx, dy - cy, mx - cx, my - cy);
        if (side == 0) {
            side = crossSign(dx - cx, dy - cy, nx, ny);
        }
        if (startBelow && side > 0) {
            return 1;
        }
        if (endBelow && side < 0) {
            return -1;
        }
        return 0;
    }

    // Whether v is at or below m + step * n for a vanishing step.
    private static boolean isAtOrBelow(long v, long m, long n) {
        return v < m || (v == m && n >= 0);
    }

    // The sign of ax * by - ay * bx, without overflow.
    private static int crossSign(long ax, long ay, long bx, long by) {
        long limit = 1L << 31;
        if (Math.abs(ax) < limit && Math.abs(ay) < limit && Math.abs(bx) < limit && Math.abs(by) < limit) {
            return Long.signum(ax * by - ay * bx);
        }
        return BigInteger.valueOf(ax).multiply(BigInteger.valueOf(by))
                .subtract(BigInteger.valueOf(ay).multiply(BigInteger.valueOf(bx))).signum();
    }

    // Joins the boundary pieces end to start into contours. Where several pieces leave a point,
    // the one turning most to the left is taken, so contours touching at a point stay apart.
    private static ArrayList<RingBuffer> chain(ArrayList<Edge> boundary) {
        HashMap<PointKey, ArrayList<Edge>> leaving = new HashMap<>();
        for (Edge e : boundary) {
            leaving.computeIfAbsent(new PointKey(e.ax, e.ay), k -> new ArrayList<>()).add(e);
        }
        ArrayList<RingBuffer> rings = new ArrayList<>();
        for (Edge start : boundary) {
            if (start.used) {
                continue;
            }
            RingBuffer ring = new RingBuffer();
            Edge current = start;
            while (current != null) {
                current.used = true;
                ring.data.add(new IntPoint(current.ax, current.ay));
                if (current.bx == start.ax && current.by == start.ay) {
                    break;
                }
                current = nextEdge(leaving.get(new PointKey(current.bx, current.by)), current);
            }
            removeCollinear(ring);
            if (ring.getCount() >= 3) {
                rings.add(ring);
            }
        }
        return rings;
    }

    private static Edge nextEdge(ArrayList<Edge> candidates, Edge incoming) {
        if (candidates == null) {
            return null;
        }
        double dx = incoming.bx - incoming.ax;
        double dy = incoming.by - incoming.ay;
        Edge best = null;
        double bestTurn = 0;
        for (Edge e : candidates) {
            if (e.used) {
                continue;
            }
            double ex = e.bx - e.ax;
            double ey = e.by - e.ay;
            double turn = Math.atan2(dx * ey - dy * ex, dx * ex + dy * ey);
            if (best == null || turn > bestTurn) {
                best = e;
                bestTurn = turn;
            }
        }
        return best;
    }

    // Drops points lying on the line through their neighbours, until none is left.
    private static void removeCollinear(RingBuffer ring) {
        boolean changed = true;
        while (changed && ring.getCount() >= 3) {
            changed = false;
            int count = ring.getCount();
            for (int i = 0; i < count; i++) {
                IntPoint prev = ring.get((i + count - 1) % count);
                IntPoint cur = ring.get(i);
                IntPoint next = ring.get((i + 1) % count);
                if (crossSign(cur.x - prev.x, cur.y - prev.y, next.x - cur.x, next.y - cur.y) == 0) {
                    ring.data.remove(i);
                    changed = true;
                    break;
                }
            }
        }
    }

    /**
     * A directed edge from (ax, ay) to (bx, by) of a subject (type 0) or clip (type 1) contour.
     */
    public static final class Edge {
        public final long ax;
        public final long ay;
        public final long bx;
        public final long by;
        public final int type;
        public boolean used;

        public Edge(long ax, long ay, long bx, long by, int type) {
            this.ax = ax;
            this.ay = ay;
            this.bx = bx;
            this.by = by;
            this.type = type;
        }

        public boolean hasEnd(long x, long y) {
            return (x == this.ax && y == this.ay) || (x == this.bx && y == this.by);
        }
    }

    // A point as a map key.
    private static final class PointKey {
        private final long x;
        private final long y;

        PointKey(long x, long y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PointKey && ((PointKey) o).x == this.x && ((PointKey) o).y == this.y;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.x) * 31 + Long.hashCode(this.y);
        }
    }

    // A segment without its direction, as a map key.
    private static final class SegmentKey {
        private final long x1;
        private final long y1;
        private final long x2;
        private final long y2;

        SegmentKey(Edge e) {
            boolean swap = e.ax > e.bx || (e.ax == e.bx && e.ay > e.by);
            this.x1 = swap ? e.bx : e.ax;
            this.y1 = swap ? e.by : e.ay;
            this.x2 = swap ? e.ax : e.bx;
            this.y2 = swap ? e.ay : e.by;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof SegmentKey)) {
                return false;
            }
            SegmentKey k = (SegmentKey) o;
            return k.x1 == this.x1 && k.y1 == this.y1 && k.x2 == this.x2 && k.y2 == this.y2;
        }

        @Override
        public int hashCode() {
            return ((Long.hashCode(this.x1) * 31 + Long.hashCode(this.y1)) * 31 + Long.hashCode(this.x2)) * 31 + Long.hashCode(this.y2);
        }
    }
}
