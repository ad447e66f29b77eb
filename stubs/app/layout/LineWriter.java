// Stand-in for the VML shape writer's property-block writers (a VML writer, a subsystem none of
// its users shows): the line blocks. It keeps and writes nothing.
package app.layout;

public class LineWriter {
    public String joinStyle;

    public LineWriter(XmlWriter xml, WriteContext context) {
    }

    public LineWriter(XmlWriter xml) {
    }

    public void setProperty(int id, Object value) {
    }

    public byte[] getImageData() {
        return null;
    }

    public void setImageId(String id) {
    }

    public String getJoinStyle() {
        return joinStyle;
    }

    public void setJoinStyle(String value) {
        joinStyle = value;
    }

    public void writeAttributes() {
    }

    public void writeElement() {
    }
}
