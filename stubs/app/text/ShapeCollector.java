// Stand-in for the path renderer (draws the outlines and shading of laid-out boxes and paragraphs, a renderer none of its users shows): collects the plot models to draw into its sink, a PlotModelList; nothing is drawn.
package app.text;

import app.layout.PlotModelList;

public class ShapeCollector {
    public Object sink = new PlotModelList();

    public ShapeCollector(PathOutput output, int unitScale) {
    }
}
