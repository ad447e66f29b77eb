// Stand-in for the diagram (SmartArt) model and writer, a subsystem none of its users shows:
// two values kept together.
package app.layout;

public class Pair {
    public Object first;
    public Object second;
}
