// Stand-in for the diagram (SmartArt) model and writer, a subsystem none of its users shows:
// flat text of a style label (its z offset).
package app.layout;

public class FlatText {
    public Object offset;
}
