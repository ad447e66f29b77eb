package app.text;

import java.util.Collections;

/*
  The Stroker class generates a path that offsets an existing path by a given
  amount, for both positive and negative values.
*/
public final class Stroker {
    /* unit normals of the source segments */
    public VectorList vectors;

    /* the contour being offset */
    public RingBuffer srcPath;

    /* the offset contour being built */
    public RingBuffer dstPath;

    /* x holds the index of the contour checked for orientation, or -1 */
    public IntPoint startPoint;

    /* source contours */
    public ContourEntry contours;

    /* offset distance */
    public double scale;

    /* all offset contours */
    public Path result;

    /* limit for corner joins (join type 2) */
    public double sharpness;

    /* maximum error of the arc approximation */
    public double tolerance;

    /* saved cross product of adjacent segments */
    public double cross;

    /* cosine of the rotation step */
    public double cosStep;

    /* sine of the rotation step */
    public double sinStep;

    /* threshold below which corner joins use two points */
    public double cornerThreshold;

    /* conversion from rotation angle to number of segments */
    public double segmentRatio;

    /*
      Constructor.
    */
    public Stroker() {
        vectors = new VectorList(2);
        srcPath = null;
        dstPath = null;
        startPoint = new IntPoint(0,0);
        startPoint.x = -1;

        contours =  new ContourEntry();
        result = null;
        sharpness = 2;

        // stroke caps tolerance at a quarter of the offset distance and uses 0.25 when it is zero
        // or less.
        tolerance =  0.25;
    }

    /*
      Returns a DoublePoint instance representing the unit normal between
      two IntPoints.
    */
    public static DoublePoint unitNormal(final IntPoint p1, final IntPoint p2) {
        // Returns (dy, -dx) divided by the length: (0,0) to (3,4) gives (0.8, -0.6). A zero-length
        // segment gives (0,0) instead of dividing by zero.
        double dx = p2.x - p1.x;
        double dy = p2.y - p1.y;

        /* check for empty segment */
        if (dx == 0.0 && dy == 0.0) {
            return new DoublePoint(0.0, 0.0);
        }
        final double invNormLength = 1.0 / Math.sqrt(dy * dy + dx * dx);

        return new DoublePoint(dy * invNormLength, -(dx * invNormLength));
    }

    /*
       Adds the join between the segment ending at currentIndex and the
       previous segment; returns the index of the normal to use next.
    */
    public final int joinPoints(final int currentIndex, final int previousIndex, final int joinType) {
        RingBuffer ptArray = dstPath;
        DoublePoint current = (DoublePoint) vectors.data.get(currentIndex);
        DoublePoint previous = (DoublePoint) vectors.data.get(previousIndex);
        IntPoint source = (IntPoint) srcPath.data.get(currentIndex);

        // cross is the sine of the turn between the two unit normals; times scale it roughly
        // measures how far apart the two offset ends land, so below one unit no join is needed.
        if (Math.abs((cross = previous.xCoord * current.yCoord - current.xCoord * previous.yCoord) * scale) < 1) {
            /* nearly collinear segments only need a join when the path turns back */
            if (current.yCoord * previous.yCoord + previous.xCoord * current.xCoord > 0) {
                ListUtil.addAndGetIndex(ptArray.data, new IntPoint(round(previous.xCoord * scale + source.x), round(previous.yCoord * scale + source.y)));
                // Returning previousIndex keeps the earlier normal as the reference for the next
                // join.
                return(previousIndex);
            }
        } /* ignores numerical errors */
        else if (cross > 1) { cross = 1; }
        else if (cross < -1) { cross = -1; }

        // On this side the two offset ends are joined through the source vertex itself.
        if (cross * scale < 0) {
            /* corner turning against the offset direction */
            ListUtil.addAndGetIndex(ptArray.data, new IntPoint(round(previous.xCoord * scale + source.x), round(previous.yCoord * scale + source.y)));
            ListUtil.addAndGetIndex(ptArray.data, source);
            ListUtil.addAndGetIndex(ptArray.data, new IntPoint(round(current.xCoord * scale + source.x), round(current.yCoord * scale + source.y)));
        } else {
            switch (joinType) {
            case 0:
                /* join with two corner points */
                addBezierJoin(currentIndex, previousIndex);
                break;

            case 1:
                /* arc join */
                addRoundJoin(currentIndex, previousIndex);
                break;
            case 2:
                /* single corner point within the limit, two points beyond it */
                double temp = current.yCoord * previous.yCoord + current.xCoord * previous.xCoord + 1;

                if (temp >= cornerThreshold) {
                    temp = scale / temp;
                    ListUtil.addAndGetIndex(ptArray.data, new IntPoint(round((previous.xCoord + current.xCoord) * temp + source.x), round((previous.yCoord + current.yCoord) * temp + source.y)));
                } else {
                    addBezierJoin(currentIndex, previousIndex);
                }
                break;
            default:
                /* other join types add no points */
                break;
            }
        }
        return(currentIndex);
    }

    /*
      Strokes the contours by the given value, and stores the
      result in the specified path.
    */
    public final void stroke(Path path, double value) {
        // path is only filled by the PathOps step at the end.
        path.clear();

        /* reverse all contours when the checked contour has the other orientation */
        if ((startPoint.x >= 0) && !PathOps.isFullViz(contours.entries.get((int)startPoint.x).points)) {
            for (int c = 0; c < contours.entries.size(); c++) {
                ContourEntry contour = contours.entries.get(c);
                Collections.reverse(contour.points.data);
            }
        }

        this.result = new Path();
        scale = value;
        if (scale > -1e-20 && scale < 1e-20) {
            /* no offset: copy the contours unchanged */
            result.data.ensureCapacity(contours.entries.size());
            for (int c = 0; c < contours.entries.size(); c++) {
                ContourEntry contour = contours.entries.get(c);
                ListUtil.addAndGetIndex(this.result.data, contour.points);
            }
        } else {
            if (sharpness > 2) { cornerThreshold =  2.0 / (sharpness * sharpness); }
            else { cornerThreshold =  0.5; }

            // Example: scale 10 and tolerance 0.25 give acos(0.975) ≈ 0.224, about 14 segments per
            // circle and a segmentRatio of about 2.23 per radian. Capping maxError at |scale| / 4
            // keeps the acos argument at 0.75 or more.
            double maxError = !(tolerance <= 0)
                    ? (tolerance > Math.abs(scale) * 0.25 ? 0.25 * Math.abs(scale) : tolerance)
                    : 0.25;

            /* number of segments for a full circle with the given error */
            double maximum =  Math.PI / Math.acos(1.0 - maxError / Math.abs(scale));

            /* maximum angle of rotation for a segment */
            double segmentStep =  2.0 * Math.PI / maximum;

            sinStep =  Math.sin(segmentStep);
            cosStep =  Math.cos(segmentStep);

            segmentRatio =  maximum / (2.0 * Math.PI);

            /* determine offset direction */
            final int count = scale < 0 ? -1 : scale == 0 ? 0 : 1;

            // A negative offset rotates the arcs the other way.
            if (count < 0) {
                sinStep = -sinStep;
            }
            result.data.ensureCapacity(contours.entries.size() * 2);
            /* process contours */
            for (int contour = 0; contour < contours.entries.size(); contour++) {
                ContourEntry paths = contours.entries.get(contour);
                srcPath = paths.points;
                final int inputs = srcPath.getCount();

                /* skip empty contours, and short ones when insetting */
                if (inputs == 0 || (count <= 0 && inputs < 3)) { continue; }

                dstPath = new RingBuffer();

                if (inputs != 1) {
                    vectors.clear();
                    vectors.data.ensureCapacity(inputs);

                    // The last normal belongs to the closing segment from the last point back to
                    // the first, so the join at index 0 pairs with it.
                    int prev = inputs - 1;

                    for (int i = 0; i < prev; i++) {
                        ListUtil.addAndGetIndex(vectors.data, unitNormal((IntPoint) srcPath.get(i), (IntPoint) srcPath.get(i + 1)));
                    }

                    ListUtil.addAndGetIndex(vectors.data, unitNormal((IntPoint) srcPath.get(prev), (IntPoint) srcPath.get(0)));

                    /* join every pair of adjacent segments */
                    for (int index = 0; index < inputs; index++) {
                        prev = joinPoints(index, prev, paths.winding);
                    }
                } else {
                    /*
                       single point contours produce a circle or a square
                    */
                    if (paths.winding == 1) {
                        double cx = 1.0;
                        double cy = 0.0;

                        // Adds floor(maximum) points, 14 for the example above, each rotated one
                        // step from the last.
                        for (int iterations = 1; iterations <= maximum; iterations++) {
                            ListUtil.addAndGetIndex(dstPath.data, new IntPoint(round(cx * value + ((IntPoint) srcPath.get(0)).x), round(cy * value + ((IntPoint) srcPath.get(0)).y)));

                            double ny = cy * cosStep + cx * sinStep;
                            cx = cx * cosStep - sinStep * cy;
                            cy = ny;
                        }
                    } else {
                        // Corners go (-1,-1), (1,-1), (1,1), (-1,1), each scaled by value around
                        // the point.
                        double sx = -1;
                        double sy = -1;
                        for (int i = 0; i < 4; i++) {
                            /* 4 corner rectangular offsets */
                            ListUtil.addAndGetIndex(dstPath.data, new IntPoint(round(sx * value + ((IntPoint) srcPath.get(0)).x), round(sy * value + ((IntPoint) srcPath.get(0)).y)));

                            if (sx < 0  ) { sx = 1; }
                            else if (sy < 0  ) { sy = 1; }
                            else { sx = -1; }
                        }
                    }
                }

                ListUtil.addAndGetIndex(this.result.data, dstPath);
            }
        }

        PathOps path2 = new PathOps();
        path2.load(this.result);

        // The test is on value itself: zero and tiny negatives that skipped offsetting still go
        // through the enclosing rectangle, tiny positives do not.
        if (value > 0) {
            path2.strokeOffset(1, path, 2, 2);
        } else {
            BoundingBox bounds = PathOps.boundsOf(this.result);
            /* rectangle 10 units outside the bounds of the result */
            RingBuffer offsets = new RingBuffer(4);
            ListUtil.addAndGetIndex(offsets.data, new IntPoint(bounds.minX - 10, bounds.maxY + 10));
            ListUtil.addAndGetIndex(offsets.data, new IntPoint(bounds.maxX + 10, bounds.maxY + 10));
            ListUtil.addAndGetIndex(offsets.data, new IntPoint(bounds.maxX + 10, bounds.minY - 10));
            ListUtil.addAndGetIndex(offsets.data, new IntPoint(bounds.minX - 10, bounds.minY - 10));
            path2.addPolygon(offsets, 0,  true);
            path2.closed =  true;
            path2.strokeOffset(1, path, 3, 3);
            if (path.getCount() > 0) {
                /* remove the outer rectangle */
                path.data.remove(0);
            }
        }
    }

    /*
      Adds a circular arc join between two line segments.
    */
    public final void addRoundJoin(final int next, final int prev) {
        DoublePoint current = (DoublePoint) vectors.data.get(next);
        DoublePoint previous = (DoublePoint) vectors.data.get(prev);
        IntPoint source = (IntPoint) srcPath.data.get(next);
        double curve = Math.atan2(cross, previous.yCoord * current.yCoord + previous.xCoord * current.xCoord);
        // At least one step; a 90-degree turn with segmentRatio 2.23 gives round(3.50) = 4 points
        // before the closing one.
        final int steps = Math.max((int) round(Math.abs(curve) * segmentRatio), 1);
        double nx = previous.xCoord;
        double ny = previous.yCoord;
        /* add multiple join points on the path */
        for (int i = 0; i < steps; i++) {
            ListUtil.addAndGetIndex(dstPath.data, new IntPoint(round(scale * nx + source.x), round(scale * ny + source.y)));
            /* coordinate rotation */
            double lx = nx * cosStep - sinStep * ny;
            ny = ny * cosStep + nx * sinStep;
            nx = lx;
        }

        ListUtil.addAndGetIndex(dstPath.data, new IntPoint(round(current.xCoord * scale + source.x), round(current.yCoord * scale + source.y)));
    }

    /*
      Adds a join with two corner points between two line segments.
    */
    public final void addBezierJoin(final int next, final int prev) {
        DoublePoint current = (DoublePoint) vectors.data.get(next);
        DoublePoint previous = (DoublePoint) vectors.data.get(prev);
        IntPoint source = (IntPoint) srcPath.data.get(next);

        // ntan is tan of a quarter of the turn, about 0.414 for a right angle; each point moves
        // along the tangent from its normal's offset by that fraction of scale.
        double ntan = Math.tan(Math.atan2(cross, previous.yCoord * current.yCoord + previous.xCoord * current.xCoord) / 4.0);
        ListUtil.addAndGetIndex(dstPath.data, new IntPoint(round((previous.xCoord - previous.yCoord * ntan) * scale + source.x), round((previous.xCoord * ntan + previous.yCoord) * scale + source.y)));
        ListUtil.addAndGetIndex(dstPath.data, new IntPoint(round((current.yCoord * ntan + current.xCoord) * scale + source.x), round((current.yCoord - current.xCoord * ntan) * scale + source.y)));
    }

    public static long round(double value) {
        // Rounds halves away from zero, 2.5 to 3 and -2.5 to -3; the cast truncates toward zero,
        // saturates outside the long range and maps NaN to 0.
        return (long)((value < 0.0) ? (value - 0.5) : (value + 0.5));
    }
}
