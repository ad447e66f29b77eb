package app.layout;

import java.util.HashMap;

/**
 * How a drawing document renders shapes: renderMode 1 draws content without its effects;
 * effectMode 0 draws effects only where a shape has them, 1 draws every shape through the bevel
 * renderer; shapeMap records the drawn item made for each rendered child shape.
 */
public class DrawingSettings extends RenderSettings {
    public int renderMode;
    public int effectMode;
    public HashMap<Object, Object> shapeMap = new HashMap<>();
}
