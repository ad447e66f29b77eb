package app.layout;

/** The settings of a shape's soft edges (EffectRenderer; DrawingML a:softEdge): the radius and the colour the edge is drawn in. */
public class SoftEdgeParams {
    public Properties fill;
    public double size;
}
