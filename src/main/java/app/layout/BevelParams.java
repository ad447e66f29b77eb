package app.layout;

/**
 * The settings of a shape's shadow copy (EffectRenderer, ShapeOutline): its colour, how far and in
 * which direction it lies, its scale and shear, and the edge of the shape it is aligned to.
 */
public class BevelParams {
    public Properties fill;
    public double distance;
    public ArcAngle direction = new ArcAngle();
    public double scaleX = 1;
    public double scaleY = 1;
    public ArcAngle shearAngleX = new ArcAngle();
    public ArcAngle shearAngleY = new ArcAngle();
    /** The alignment ChartXmlWriter.getAnchorOffset reads: 0 to 8 the top-left to bottom-right cells of a 3x3 grid. */
    public int anchor;
    /** The blur radius of the shadow (EffectRenderer). */
    public double size;
    /** Drawn as a blurred outline rather than a blurred fill (EffectRenderer.renderOutlineShapes). */
    public boolean hollow;
}
