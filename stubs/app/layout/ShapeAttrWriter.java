// Stand-in for the VML shape writer's property-block writers (a VML writer, a subsystem none of
// its users shows): the shape attribute block; the values are
// kept as VML text and nothing is written.
package app.layout;

public class ShapeAttrWriter {
    public int count;
    public VmlColors colorResolver = new VmlColors();
    public String kind;
    public String allowInCell;
    public String arrowStyle;
    public String arrowLen;
    public String arrowSize;
    public String arcSize;
    public String allowOverlap;
    public String addCoordOrigin;
    public String addFillColor;
    public String addFillFocus;
    public String addFillOpacity;
    public String addFillOpacity2;
    public String insetPenWidth;
    public String limitHeight;
    public String primaryOption;
    public String secondaryOption;
    public String primaryFlag;
    public String secondaryFlag;

    public ShapeAttrWriter(XmlWriter xml, WriteContext context) {
    }

    public void write() {
    }
}
