// Stand-in for the legend-symbol renderer (the line and marker a legend entry shows for a series, a renderer none of its users shows): the colour lists of a chart's colour style that lines and shapes take their colours from; it holds none.
package app.layout;

public class ChartColors {
    public Object getLineColors() {
        return null;
    }

    public Object getShapeColors() {
        return null;
    }
}
