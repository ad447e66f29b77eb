// Stand-in for the VML shape writer's property-block writers (a VML writer, a subsystem none of
// its users shows): the fill block. It keeps and writes nothing.
package app.layout;

public class FillWriter {
    public FillWriter(DrawingShape shape, XmlWriter xml, WriteContext context) {
    }

    public void setProperty(int id, Object value) {
    }

    public byte[] getImageData() {
        return null;
    }

    public void setImageId(String id) {
    }

    public void writeAttributes() {
    }

    public void writeElement() {
    }
}
