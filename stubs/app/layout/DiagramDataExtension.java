// Stand-in for the diagram (SmartArt) model and writer, a subsystem none of its users shows:
// the data model's drawing extension, which names the drawing part.
package app.layout;

public class DiagramDataExtension extends Extension {
    public String relationshipId;
}
