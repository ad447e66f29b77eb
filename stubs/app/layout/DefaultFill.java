// Stand-in for the shape renderer (a renderer none of its users shows): the fill of any other chart frame (PlotLayout); it paints nothing.
package app.layout;

public class DefaultFill extends NoFill {
    public DefaultFill(Object source) {
    }
}
