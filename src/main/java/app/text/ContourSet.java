package app.text;

import app.layout.EffectList;
import java.util.ArrayList;

/**
 * The outlines of one shape of a drawing, with the normal of the plane they lie in, how they are
 * stroked, what fills them and the effects drawn with them.
 */
public class ContourSet extends ArrayList<Contour> {
    public Request normal;
    public int kind;
    public LineStyle lineStyle;
    public Brush fillStyle;
    public EffectList effects;

    public ContourSet(Request normal, int kind, LineStyle lineStyle, Brush fillStyle, EffectList effects) {
        this.normal = normal;
        this.kind = kind;
        this.lineStyle = lineStyle;
        this.fillStyle = fillStyle;
        this.effects = effects;
    }
}
