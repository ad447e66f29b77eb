// Stand-in for the VML shape writer's property-block writers (a VML writer, a subsystem none of
// its users shows): the 3D block (o:extrusion); the values are
// kept as VML text and nothing is written.
package app.layout;

public class Shape3dWriter {
    public int count;
    public VmlColors colorResolver = new VmlColors();
    public String autoRotationCenter;
    public String backDepth;
    public String blur;
    public String chromakey;
    public String colormode;
    public String contour;
    public String depthValue;
    public String edgeText;
    public String extrusionOn;
    public String facetText;
    public String lightLevelX;
    public String lightLevelY;
    public String lightLevelZ;
    public String lightText;
    public String lockrotationcenter;
    public String metal;
    public String obscure;
    public String originVisible;
    public String originX;
    public String originY;
    public String planeText;
    public String renderMode;
    public String rotX;
    public String rotY;
    public String rotation;
    public String rotationAng;
    public String rotationAngle;
    public String rotationAngle2;
    public String rotationAngle3;
    public String rotationAxisX;
    public String rotationAxisY;
    public String rotationAxisZ;
    public String secondLightText;
    public String secondLightX;
    public String secondLightY;
    public String skewText;
    public String skin;
    public String specularity;
    public String type3d;
    public String view;
    public String xPos;
    public String xScale;
    public String yShrink;

    public Shape3dWriter(XmlWriter xml, WriteContext context) {
    }

    public void write() {
    }
}
