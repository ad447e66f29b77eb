// Stand-in for the shape effect renderer (a renderer none of its users shows): an inner shadow effect of an effect list, as it takes one.
package app.layout;

public interface InnerShadowEffect {
}
