// Stand-in for the diagram (SmartArt) model and writer, a subsystem none of its users shows:
// the style labels of a diagram's colors and quick style parts, by name.
package app.layout;

import app.text.KeyedList;

public class DiagramStyles {
    public KeyedList<ColorStyleLabel> colorLabels = new KeyedList<>(0);
    public KeyedList<StyleLabel> styleLabels = new KeyedList<>(0);
}
