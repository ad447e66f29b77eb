package app.text;

/**
 * One layer of a colour glyph: the glyph drawn and the colour it is filled with.
 */
public class ColorLayer {
    public final int glyphId;
    public final ColorValue color;

    public ColorLayer(int glyphId, ColorValue color) {
        this.glyphId = glyphId;
        this.color = color;
    }
}
