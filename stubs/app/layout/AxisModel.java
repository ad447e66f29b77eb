// Stand-in for the chart layout engine (a layout engine none of its users shows): a plot area's axes as a data label's legend key reads them (its primary axis, that axis's title block and the block's model) and the categories a data table reads; it holds no model and no categories.
package app.layout;

public class AxisModel {
    public AxisModel primaryAxis = this;
    public AxisModel titleBlock = this;
    public AxisModel model;

    public DataPoint getNode(int index) {
        return null;
    }

    /** The categories of a category axis, as a data table's columns; it holds none. */
    public Value[] getCategories() {
        return new Value[0];
    }

    public SeriesStyle getHeaderFooter() {
        return new SeriesStyle();
    }
}
