package app.layout;

public class FieldCodeNode extends ChartModel implements NodeFactory {

    @Override
    public final LayoutBox createInline() {
        // Entry 1 of the values is the mode and entry 0 the number type. Both are cast to Integer,
        // so any other type throws ClassCastException.
        Integer mode = (Integer)this.getOptions().getAttr(1);
        Object numtype = this.getOptions().getAttr(0);
        LayoutBox resultBox = LayoutFactory.newInline(mode, (Integer)numtype);
        return resultBox;
    }

    @Override
    public final LayoutBox createBlock() {
        LayoutBox resultBox = null;
        Integer mode = (Integer)this.getOptions().getAttr(1);
        resultBox = LayoutFactory.newBlock(mode);
        return resultBox;
    }

    public final PropertyPair getSettings() {
        // Entry 26 must hold a PropertyPair, or the cast throws.
        return (PropertyPair)this.getOptions().getAttr(26);
    }

    @Override
    public int getType() {
        return 2;
    }

    /** The outline of the high-low lines (the spPr of option 6). */
    public ParagraphProps highLowLines() {
        return ((LeaderLineList) getOptions().getAttr(6)).geometry;
    }

    /** The categories and the values left out of the chart; nothing in the files reads a filter, so none. */
    public Object categoryFilter() {
        return null;
    }

    public Object valueFilter() {
        return null;
    }
}
