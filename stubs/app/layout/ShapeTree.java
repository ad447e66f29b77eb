// Stand-in for the diagram (SmartArt) model and writer, a subsystem none of its users shows:
// the shape tree of a diagram's drawing part.
package app.layout;

public class ShapeTree {
}
