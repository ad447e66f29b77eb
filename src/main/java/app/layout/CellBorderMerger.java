package app.layout;

import app.text.BatchEvent;
import app.text.GeometryPath;
import app.text.ListUtil;
import app.text.RecordList;

/**
 * Each side gets its own BatchEvent inside its own GeometryPath and pass: top in pass 0, left in
 * primaryPass, right in 2, bottom in 3.
 */
public final class CellBorderMerger extends RenderPasses {
    public BatchEvent top;
    public BatchEvent left;
    public BatchEvent right;
    public BatchEvent bottom;

    public CellBorderMerger() {
        top = new BatchEvent();
        GeometryPath topShape = new GeometryPath();
        ListUtil.add(topShape.items, top);
        ListUtil.add(this.passFor(0).shapes.items, topShape);

        left = new BatchEvent();
        GeometryPath leftShape = new GeometryPath();
        ListUtil.add(leftShape.items, left);
        ListUtil.add(primaryPass().shapes.items, leftShape);

        right = new BatchEvent();
        GeometryPath rightShape = new GeometryPath();
        ListUtil.add(rightShape.items, right);
        ListUtil.add(this.passFor(2).shapes.items, rightShape);

        bottom = new BatchEvent();
        GeometryPath bottomShape = new GeometryPath();
        ListUtil.add(bottomShape.items, bottom);
        ListUtil.add(this.passFor(3).shapes.items, bottomShape);
    }

    /**
     * Copies records 0 and 1 of event into two neighbouring sides. Only sides 2 to 5 add anything,
     * and event needs at least two records.
     */
    @Override
    public final void draw(int side, BatchEvent event) {
        RecordList target;
        switch (side) {
            // Right gets 0 then 1. Bottom gets 0 here and 1 after the switch.
            case 2:
                right.records.add(event.records.get(0));
                right.records.add(event.records.get(1));
                bottom.records.add(event.records.get(0));
                target = bottom.records;
                break;
            // Right gets the records in reverse order, 1 then 0. Left gets 0, then 1 below.
            case 3:
                right.records.add(event.records.get(1));
                right.records.add(event.records.get(0));
                left.records.add(event.records.get(0));
                target = left.records;
                break;
            case 4:
                left.records.add(event.records.get(1));
                left.records.add(event.records.get(0));
                top.records.add(event.records.get(0));
                target = top.records;
                break;
            // Returns early because both sides are filled here in reverse order. The shared add
            // below would append one extra record.
            case 5:
                top.records.add(event.records.get(1));
                top.records.add(event.records.get(0));
                bottom.records.add(event.records.get(1));
                bottom.records.add(event.records.get(0));
                return;
            default:
                return;
        }
        // Completes the second side of cases 2 to 4 with record 1.
        target.add(event.records.get(1));
    }
}
