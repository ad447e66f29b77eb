/*
 * Extrudes contour lines along the z axis. For every point in every row of each input line, it
 * builds a two-point row joining a copy of the point to a second copy whose z is minus the block
 * offset. Each output line keeps the input line's line style, fill style and effects. The result
 * holds one ContourSet per input line, in the same order.
 */
package app.layout;

import java.util.ArrayList;

import app.text.Brush;
import app.text.Contour;
import app.text.ContourSet;
import app.text.LineStyle;
import app.text.ListUtil;
import app.text.Request;
import app.text.Response;

public final class LayoutCloner extends ShapeExtruder<ContourSet> {

    @Override
    public final ContourSet[] layoutItems(ContourSet[] lines, float blockOffset,
            LineStyle lineStyle, Brush typesetter,
            int nodesHint) {

        // nodesHint only sets the list's initial capacity; the returned array always has
        // lines.length entries.
        ArrayList out = new ArrayList(nodesHint);
        ContourSet[] cloned_lines = new ContourSet[lines.length];

        for (int lineIdx = 0; lineIdx < lines.length; lineIdx++) {
            ContourSet original_line = lines[lineIdx];
            ContourSet cloned_line = new ContourSet(
                new Request(), 8,
                original_line.lineStyle,
                original_line.fillStyle,
                original_line.effects);

            for (int rowIdx = 0; rowIdx < original_line.size(); rowIdx++) {
                Contour src_row = 
                    (Contour) original_line.get(rowIdx);

                for (int cellIdx = 0; cellIdx < src_row.size(); cellIdx++) {
                    Response src_cell = (Response) ((Response) src_row.get(cellIdx)).copy();
                    Response re = (Response) src_cell.copy();
                    // z is assigned rather than shifted. With blockOffset 5, every second point
                    // gets z = -5 whatever the source point's z was.
                    re.z = -blockOffset;

                    // Each point becomes a segment between its copy and the offset copy
                    Contour dst_row = new Contour();
                    dst_row.add(src_cell);
                    dst_row.add(re);
                    cloned_line.add(dst_row);
                }
            }

            cloned_lines[lineIdx] = cloned_line;
        }

        ListUtil.addAllArray(out, cloned_lines);
        return (ContourSet[]) out.toArray(new ContourSet[0]);
    }

    public LayoutCloner() {
        super(20);
    }
}
