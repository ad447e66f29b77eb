// Stand-in for the diagram (SmartArt) model and writer, a subsystem none of its users shows:
// a style label of the colors part, with its colour lists.
package app.layout;

import app.text.KeyedList;

public class ColorStyleLabel {
    public String name;
    public Properties[] fillColors;
    public Properties[] lineColors;
    public Properties[] effectColors;
    public Properties[] textLineColors;
    public Properties[] textFillColors;
    public Properties[] textEffectColors;
    public KeyedList<Extension> extensions;
    public app.text.GlyphData fill;
    public app.text.GlyphData textFill;
    public app.text.GlyphData line;
}
