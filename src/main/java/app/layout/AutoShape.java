package app.layout;

import app.text.ColorValue;

/**
 * A single VML shape of a preset type (3 an ellipse, as DocUtils.renderToBytes draws one): its
 * fill, its outline and its shadow colour.
 */
public class AutoShape extends DrawingShape {
    public FillFormat fillFormat = new FillFormat();
    public boolean filled;
    public Stroke stroke = new Stroke();
    public ColorValue shadowColor;

    public AutoShape(CompositeNode document, int shapeType) {
        super();
        this.settings = document == null ? null : document.settings;
        this.shapeType = shapeType;
    }

    @Override
    public int getNodeType() {
        return 18;
    }

    public FillFormat getFillFormat() {
        return this.fillFormat;
    }

    /** Sets the fill colour from its ARGB value. */
    public void setFillColor(int argb) {
        this.fillFormat.color = new ColorValue(argb);
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public boolean isStroked() {
        return this.stroke.visible;
    }

    public Stroke getStroke() {
        return this.stroke;
    }

    public ColorValue getShadowColor() {
        return this.shadowColor;
    }
}
