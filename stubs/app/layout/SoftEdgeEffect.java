// Stand-in for the shape effect renderer (a renderer none of its users shows): a soft edge effect of an effect list, as it takes one.
package app.layout;

public interface SoftEdgeEffect {
}
