package app.text;

import java.util.ArrayList;

/**
 * The layers of a colour glyph, drawn bottom first.
 */
public class ColorLayers {
    public final ArrayList<ColorLayer> layers;

    public ColorLayers(ArrayList<ColorLayer> layers) {
        this.layers = layers;
    }
}
