package app.layout;

/**
 * The settings of a shape's reflection (EffectRenderer; DrawingML a:reflection): its blur, the
 * opacity at its start and end, the part of the shape it shows, its distance from the shape and
 * the edge it is aligned to (6 to 8, the bottom cells of BevelParams.anchor's grid).
 */
public class ObjectTable {
    public double blurRadius;
    public double startOpacity = 1;
    public double endOpacity;
    /** The fraction of the shape's height reflected, from its bottom. */
    public double size = 1;
    public double distance;
    public int alignment = 7;
}
