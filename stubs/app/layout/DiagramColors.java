// Stand-in for the diagram (SmartArt) model and writer, a subsystem none of its users shows:
// the colors part.
package app.layout;

import app.text.KeyedList;

public class DiagramColors {
    public String uniqueId;
    public String minVersion;
    public ValueArray[] titles;
    public ValueArray[] descriptions;
    public DiagramCategory[] categories;
    public ColorStyleLabel[] styleLabels = new ColorStyleLabel[0];
    public KeyedList<Extension> extensions;
}
