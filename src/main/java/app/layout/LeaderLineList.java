package app.layout;

import app.text.KeyedList;
import java.util.ArrayList;

/**
 * List of leader lines; a copy holds the same lines in a list of its own. As the shape properties
 * of a chart element (spPr) it also holds the fill, the line, the effects, the 3D scene and shape
 * and the extensions, each null when not set.
 */
public final class LeaderLineList {
    private final ArrayList<Object> lines = new ArrayList<>();
    /** The colour the lines are drawn in; null when none is set. */
    public ParagraphProps color;
    /** The text format of the element's text; null when it has none of its own. */
    public TextFormat textStyle;
    public FillBase fill;
    public StrokeFormat line;
    public EffectList effects;
    public Scene3D scene3d;
    public Shape3D shape3d;
    public KeyedList<Extension> extraProps;
    /** The line format of the shape drawn for the point (its outline); null when not set. */
    public ParagraphProps geometry;
    /** The line format of the element (ln), as a new series' default format sets it (ChartSeriesList); null when not set. */
    public ParagraphProps textProps;

    /** The line format (textProps), created on first use. */
    public ParagraphProps getShapeProperties() {
        if (textProps == null)
            textProps = new ParagraphProps();
        return textProps;
    }

    public StrokeFormat getLine() {
        return this.line;
    }

    public LeaderLineList copy() {
        LeaderLineList copy = new LeaderLineList();
        copy.lines.addAll(lines);
        copy.color = color;
        copy.textStyle = textStyle;
        copy.fill = fill;
        copy.line = line;
        copy.effects = effects;
        copy.scene3d = scene3d;
        copy.shape3d = shape3d;
        copy.extraProps = extraProps;
        copy.geometry = geometry;
        copy.textProps = textProps;
        return copy;
    }

    /** True when no line, colour or shape property is set. */
    public boolean isEmpty() {
        return lines.isEmpty() && color == null && fill == null && line == null && effects == null
                && scene3d == null && shape3d == null && extraProps == null;
    }

    public TextFormat getTextStyle() {
        return textStyle;
    }

    public ParagraphProps getColor() {
        return color;
    }

    public ParagraphProps getGeometry() {
        return geometry;
    }
}
