// Stand-in for the chart layout engine (a layout engine none of its users shows): a plot area's axes as a data label's legend key reads them (its primary axis, that axis's title block and the block's model); it holds no model.
package app.layout;

public class AxisModel {
    public AxisModel primaryAxis = this;
    public AxisModel titleBlock = this;
    public AxisModel model;

    public DataPoint getNode(int index) {
        return null;
    }

    public SeriesStyle getHeaderFooter() {
        return new SeriesStyle();
    }
}
