// Stand-in for the path renderer (draws the outlines and shading of laid-out boxes and paragraphs, a renderer none of its users shows): the plot models a ShapeCollector gathers, in order.
package app.layout;

import java.util.ArrayList;

public class PlotModelList extends ArrayList<PlotModel> {
}
