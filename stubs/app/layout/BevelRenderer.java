// Stand-in for the shape effect renderer (a renderer none of its users shows): bevel rendering (see Renderer3D).
package app.layout;

import app.text.FontSettings;
import app.text.KeyedList;

public class BevelRenderer extends Renderer3D {
    public BevelRenderer(EffectProperties properties, KeyedList<Object> cache, FontSettings fontSettings) {
    }
}
