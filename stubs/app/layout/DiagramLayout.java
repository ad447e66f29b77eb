// Stand-in for the diagram (SmartArt) model and writer, a subsystem none of its users shows:
// the layout definition part.
package app.layout;

import app.text.KeyedList;

public class DiagramLayout {
    public String uniqueId;
    public String minVersion;
    public String defaultStyle;
    public ValueArray[] titles;
    public ValueArray[] descriptions;
    public DiagramCategory[] categories;
    public Object sampleData;
    public Object styleData;
    public Object colorData;
    public Object rootNode;
    public KeyedList<Extension> extensions;
}
