// Stand-in for the VML shape writer's property-block writers (a VML writer, a subsystem none of
// its users shows): the geometry and position block. It keeps and writes nothing.
package app.layout;

public class PositionWriter {
    public PositionWriter(DrawingShape shape, XmlWriter xml) {
    }

    public void setProperty(int id, Object value) {
    }

    public void writeAttributes() {
    }

    public void writeExtraAttributes() {
    }

    public void writeFormulas() {
    }

    public void writePath() {
    }

    public void writeHandles() {
    }
}
