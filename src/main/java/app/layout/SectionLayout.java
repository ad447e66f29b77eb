package app.layout;

import app.text.Range;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class SectionLayout {
    public Section section;
    public ArrayList<Spacing> anchors;
    public ArrayList<LayoutNode2> wrapRegions;
    /** Item 6: the same name stands for a form text field's settings (DateFieldToken): the text it takes, and what a failed calculation shows (FormulaError's syntax error). */
    public FormTextFormat numberFormat;
    public static String errorText = "!Syntax Error";

    /**
     * Keeps only visible anchors from the before and after items. Wrap regions are collected
     * starting from the section's last child.
     */
    public SectionLayout(Section section) {
        this.section = section;
        ArrayList<Spacing> result = new ArrayList<Spacing>();
        collectAnchors(result, this.section.getBeforeItems(false));
        collectAnchors(result, this.section.getAfterItems(false));
        anchors = (result);

        Section s = this.section;
        wrapRegions = s.collectWrapRegions((LayoutNode2) s.lastChild, s.getWrapState());
    }

    public abstract void build();

    public static boolean isLastInRun(LayoutNode2 seg) {
        LayoutNode2 seg2 = (LayoutNode2) seg.nextSibling;
        // Skips following mergeable siblings of the same group. The run ends when the next
        // remaining sibling is absent or in another group.
        while (seg2 != null && seg2.group == seg.group && seg2.isMergeable())
            seg2 = (LayoutNode2) seg2.nextSibling;
        return !(seg2 != null && seg2.group == seg.group);
    }

    /**
     * Computes the area of a segment: from the end of the previous segment of the same group (or 0) to the end of
     * the segment, or of its section when it is the last one in its run, and from its top down to
     * <paramref name="bottom" />.
     */
    public static Range computeSpacing(LayoutNode2 seg, int bottom) {
        // Example: the previous same-group sibling ends at 30, the segment ends at 80, offsetY is
        // 10 and bottom is 50. This gives Range(30, 10, 50, 40). The last segment in a run extends
        // to the section's total width.
        LayoutNode2 g = seg.group;
        LayoutNode2 ps = (LayoutNode2) seg.previousSibling;
        int l = ps != null && ps.group == g ? ps.getTotalWidth() : 0;
        int t = seg.offsetY;
        int r = isLastInRun(seg) ? ((Section) seg.getParent()).getTotalWidth() : seg.getTotalWidth();
        int b = bottom;
        return new Range(l, t, r - l, b - t);
    }

    public static LayoutNode chooseFallback(LayoutNode e, LayoutNode fallback) {
        LayoutContainer w = (NodeSpan) ((e instanceof NodeSpan) ? e : null);
        // A NodeSpan whose last child has an empty style is replaced by the fallback.
        if (w != null && LayoutUtils.isEmptyStyle(((Base) w.lastChild).getStyle()))
            return fallback;
        return e;
    }

    public static void collectAnchors(ArrayList<Spacing> anchors, StyleList list) {
        if (list != null) {
            for (Spacing i : (Iterable<Spacing>) (Iterable) list) {
                if (i.isVisible()) {
                    anchors.add(i);
                }
            }
        }
    }

    public static boolean isInlineOnly(LayoutNode2 seg) {
        // A segment without a before box, or with disabled settings, is always inline-only.
        // Otherwise the owner's layout mode decides.
        if (seg.beforeBox == null || seg.getSettings().isDisabled())
            return true;
        LayoutHolder manager = (LayoutHolder) (seg.holder);
        DocumentSettings s = (DocumentSettings) manager.settings;
        return s.layoutMode != 1;
    }

    public final int getBorderWidth(LayoutNode2 seg) {
        // Suppressed sections report no border width.
        if (isSuppressed())
            return 0;
        int r = 0;
        r += seg.beforeBox != null ? seg.beforeBox.getSize() : 0;
        r += seg.afterBox != null ? seg.afterBox.getSize() : 0;
        return r;
    }

    /**
     * Returns the widest anchor whose top lies inside the range, or 0 when there is none.
     */
    public final int maxAnchorWidth(Range range) {
        int w = 0;
        Iterator<Spacing> iterator = this.anchors.iterator();
        while (iterator.hasNext()) {
            Spacing i = iterator.next();
            int y = i.getGeometry(true).offsetY;
            if (range.contains(y)) {
                Width width = i.getWidth();
                w = Math.max(w, width.getValue());
            }
        }
        return w;
    }

    public final boolean isSuppressed() {
        return this.section.getSettings().isDisabled();
    }
}
