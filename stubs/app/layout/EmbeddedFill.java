// Stand-in for the shape renderer (a renderer none of its users shows): the fill of a chart frame embedded in another element (PlotLayout); it paints nothing.
package app.layout;

public class EmbeddedFill extends NoFill {
    public EmbeddedFill(Object source) {
    }
}
