package app.layout;

import java.util.ArrayList;

import app.text.ArrayContour;
import app.text.BaseDocumentWriter;
import app.text.Contour;
import app.text.ContourSet;
import app.text.LineStyle;
import app.text.ListUtil;
import app.text.Request;
import app.text.Response;
import app.text.Typesetter;

/**
 * Turns every cell of every row into its own two-point row. The points are a copy of the cell and
 * a second copy whose depth is -blockOffset.
 */
public final class LayoutCloner extends BaseDocumentWriter {

    @Override
    public final ContourSet[] layoutItems(ContourSet[] lines, float blockOffset,
            LineStyle lineStyle, Typesetter typesetter,
            int nodesHint) {

        // nodesHint only sizes the list. The result always has exactly lines.length entries.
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
                ArrayContour src_row = 
                    (ArrayContour) original_line.get(rowIdx);

                for (int cellIdx = 0; cellIdx < src_row.size(); cellIdx++) {
                    // Both points are copies, so the input cells are never modified.
                    Response src_cell = (Response) ((Response) src_row.get(cellIdx)).copy();
                    Response re = (Response) src_cell.copy();
                    // For example, a blockOffset of 5 gives the second point depth -5.
                    re.depth = -blockOffset;

                    // Each point becomes a segment between its copy and the offset copy
                    Contour<Response> dst_row = new ArrayContour();
                    dst_row.add(src_cell);
                    dst_row.add(re);
                    // A line with 3 rows of 4 cells comes out as 12 rows.
                    cloned_line.add(dst_row);
                }
            }

            cloned_lines[lineIdx] = cloned_line;
        }

        ListUtil.addAll(out, cloned_lines);
        return (ContourSet[]) out.toArray(new ContourSet[0]);
    }

    public LayoutCloner() {
        super(20);
    }
}
