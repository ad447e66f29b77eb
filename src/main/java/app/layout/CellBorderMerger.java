/*
 * Collects cell border points into four BatchEvent segments: top, left, right and bottom. The
 * constructor wraps each segment in its own GeometryPath and registers that path with a render
 * pass: top with pass 0, left with primaryPass(), right with pass 2 and bottom with pass 3. As a
 * result, points that draw adds later show up in that pass's geometry. draw routes an event's two
 * points by a side code, appending the edge to one border and starting the next border with the
 * same corner point.
 */
package app.layout;

import app.text.BatchEvent;
import app.text.GeometryPath;
import app.text.ListUtil;
import app.text.RecordList;

public final class CellBorderMerger extends RenderPasses {
    public BatchEvent top;
    public BatchEvent left;
    public BatchEvent right;
    public BatchEvent bottom;

    public CellBorderMerger() {
        top = new BatchEvent();
        GeometryPath topShape = new GeometryPath();
        ListUtil.addAndGetIndex(topShape.segments, top);
        ListUtil.addAndGetIndex(this.passFor(0).geometry.paths, topShape);

        left = new BatchEvent();
        GeometryPath leftShape = new GeometryPath();
        ListUtil.addAndGetIndex(leftShape.segments, left);
        ListUtil.addAndGetIndex(primaryPass().geometry.paths, leftShape);

        right = new BatchEvent();
        GeometryPath rightShape = new GeometryPath();
        ListUtil.addAndGetIndex(rightShape.segments, right);
        ListUtil.addAndGetIndex(this.passFor(2).geometry.paths, rightShape);

        bottom = new BatchEvent();
        GeometryPath bottomShape = new GeometryPath();
        ListUtil.addAndGetIndex(bottomShape.segments, bottom);
        ListUtil.addAndGetIndex(this.passFor(3).geometry.paths, bottomShape);
    }

    @Override
    public final void draw(int side, BatchEvent event) {
        RecordList target;
        // For side 2, right gets points 0 and 1 in stored order, bottom gets point 0, and the
        // shared tail then gives bottom point 1.
        switch (side) {
            case 2:
                right.points.add(event.points.get(0));
                right.points.add(event.points.get(1));
                bottom.points.add(event.points.get(0));
                target = bottom.points;
                break;
            case 3:
                right.points.add(event.points.get(1));
                right.points.add(event.points.get(0));
                left.points.add(event.points.get(0));
                target = left.points;
                break;
            case 4:
                left.points.add(event.points.get(1));
                left.points.add(event.points.get(0));
                top.points.add(event.points.get(0));
                target = top.points;
                break;
            // Side 5 fills top and bottom itself, both in reversed order, and returns before the
            // shared tail; side codes other than 2 to 5 add nothing.
            case 5:
                top.points.add(event.points.get(1));
                top.points.add(event.points.get(0));
                bottom.points.add(event.points.get(1));
                bottom.points.add(event.points.get(0));
                return;
            default:
                return;
        }
        // This is the shared tail for sides 2, 3 and 4: it completes the second border with point
        // 1, so that border holds the pair in stored order.
        target.add(event.points.get(1));
    }
}
