// Stand-in for the picture effect pipeline and the chart-style colour writer (subsystems none of their users shows): the 3D scene a picture's effects are drawn in (ShapeElement), and a modifier of a chart-style colour written as its own element (ChartXmlWriter.writeItems).
package app.layout;

public interface SceneObject {
    void write(String prefix, XmlWriter writer);
}
