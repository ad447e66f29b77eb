// Stand-in for the VML shape writer's property-block writers (a VML writer, a subsystem none of
// its users shows): the OLE object block; the values are kept
// as VML text and nothing is written.
package app.layout;

public class ObjectDataWriter {
    public int count;
    public String bitmap;
    public String bitmapTwips;
    public String label;
    public String line;
    public IntTriple[] lineFlags;
    public String linkOptions;
    public String linkText;
    public String objType;
    public String objectSPID;

    public ObjectDataWriter(WriteContext context, XmlWriter xml) {
    }

    public String getEditAs() {
        return null;
    }

    public void write() {
    }
}
