/*
 * Computes how much horizontal gap an inline run can take before a glyph of given width and still
 * fit its line. The run's own extent is offset plus extra, read through end(); the line context
 * gives a start offset and a window of width dilate taken from its style. reserve compares the
 * needed width against the window end or the context offset, shrinks the gap when needed, and as a
 * last resort measures how many following widths fit. sizes lets callers override item widths,
 * stored without the item's insets.
 */
package app.layout;

import java.util.HashMap;

public final class WidthBudget {
    public TextRun2 owner;
    public int span;
    public NodeSpan context;

    public int offset;
    public int extra;
    public boolean sticky;
    public boolean wrapping;
    public HashMap<TextRun2, Integer> sizes = new HashMap<>();

    /**
     * With offset 10, gap 5 and glyph_width 20 against a limit of 40, the needed 35 fits and 5 is
     * returned. With gap 15 the need is 45; if end() is below the limit, gap becomes 40 - 20 - 10
     * = 10. A gap that is still negative falls back to countFit. A negative gap inside the window
     * without wrapping returns 0 at once.
     */
    public final int reserve(int gap, int glyph_width) {
        boolean wrapped = context.getContent().isWrapping();
        if (isInRange() && gap < 0 && !wrapped) {
            return 0;
        }
        int from_angle;
        if (isInRange() && wrapped) {
            from_angle = maxEnd();
        } else {
            from_angle = context.offset;
        }
        if (((StyleFlags) ((LineLayout) context.context).style).dilate <= 0) {
            isInRange();
        }
        int needed = offset + gap + glyph_width;
        if (needed <= from_angle) {
            return Math.max(gap, 0);
        }
        if (end() >= from_angle) {
            if (wrapped) {
                if (maxEnd() >= end()) {
                    if (maxEnd() < needed) {
                        gap = maxEnd() - glyph_width - offset;
                    }
                } else {
                    gap = from_angle - glyph_width - offset;
                }
            }
        } else {
            gap = from_angle - glyph_width - offset;
        }
        if (gap < 0) {
            // Fall back to the space left after the widths that still fit
            LineCursor iterator = new LineCursor((InlineBox) owner.node, null);
            int fitted = countFit(iterator, from_angle - offset);
            gap = Math.max(from_angle - offset - fitted, 0);
        }
        return gap;
    }

    /**
     * A zero dilate means there is no window, so this returns false; otherwise the run's end must
     * lie between the context offset and maxEnd, both ends included.
     */
    public final boolean isInRange() {
        NodeSpan context = this.context;
        if (((StyleFlags) ((LineLayout) context.context).style).dilate == 0) {
            return false;
        }
        return context.offset <= end() && end() <= maxEnd();
    }

    public final int maxEnd() {
        NodeSpan context = this.context;
        return context.offset + ((StyleFlags) ((LineLayout) context.context).style).dilate;
    }

    /**
     * Rewinds the cursor, then adds widths until the next one would exceed max_width, and returns
     * the total. For widths 3, 4 and 5 with a limit of 8 it returns 7. The width read when next()
     * reports the end is still counted.
     */
    public static int countFit(LineCursor iterator, int max_width) {
        int var3 = 0;
        iterator.rewind();
        while (true) {
            int var2 = iterator.peekWidth() + var3;
            if (var2 > max_width) {
                break;
            }
            if (!iterator.next()) {
                var3 = var2;
                break;
            }
            var3 = var2;
        }
        return var3;
    }

    public final int end() {
        return offset + extra;
    }

    /**
     * Returns the override stored by setSize when there is one, and otherwise the item's own
     * width.
     */
    public final int getSize(TextRun2 item) {
        if (sizes.containsKey(item)) {
            return sizes.get(item);
        } else {
            return item.getWidth();
        }
    }

    /**
     * Stores the width without the start and end insets, clamped at 0: value 10 with insets 3 and
     * 4 stores 3, and value 5 stores 0.
     */
    public final void setSize(TextRun2 item, int value) {
        sizes.put(item, Math.max(0, value - item.getStartInset() - item.getEndInset()));
    }
}
