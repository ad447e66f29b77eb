// Stand-in for the VML shape writer's property-block writers (a VML writer, a subsystem none of
// its users shows): the picture block. It keeps and writes nothing.
package app.layout;

public class ImageWriter {
    public byte[] imageData;
    public String imageKey;

    public ImageWriter(DrawingShape shape, XmlWriter xml, WriteContext context) {
    }

    public void setProperty(int id, Object value) {
    }

    public byte[] getImageBytes() {
        return imageData;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getOriginalKey() {
        return null;
    }

    public void setTargetId(String id) {
    }

    public void setLinkTargetId(String id) {
    }

    public void write() {
    }
}
