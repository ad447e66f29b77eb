// Stand-in for the diagram (SmartArt) model and writer, a subsystem none of its users shows:
// the quick style part.
package app.layout;

import app.text.KeyedList;

public class DiagramStyle {
    public String uniqueId;
    public String minVersion;
    public ValueArray[] titles;
    public ValueArray[] descriptions;
    public DiagramCategory[] categories;
    public Scene3D scene3D;
    public StyleLabel[] styleLabels = new StyleLabel[0];
    public KeyedList<Extension> extensions;
}
