// Stand-in for the diagram (SmartArt) model and writer, a subsystem none of its users shows:
// the diagram a drawing holds, with its four parts.
package app.layout;

public class DiagramShape extends DmlShape {
    public DiagramData data;
    public DiagramLayout layout;
    public DiagramStyle style;
    public DiagramColors colors;
}
