package app.layout;

import app.text.Bounds;
import app.text.TableStream;

/**
 * The picture part of an embedded object, written back in its stored form.
 */
public abstract class PictureData {
    /** How the picture is drawn when DocumentRenderer renders it: scale, state (0 active), resolution in dpi, settings and shape. */
    public double scale = 1.0;
    public int state;
    public int resolution = 96;
    public RenderSettings settings;
    public ShapeProperties shapeProperties;
    /** As the effect renderer's context (EffectRenderer): the drawing document, the bounds of the drawn content, and whether effects are drawn on the shape's rasterized picture. */
    public DrawingDocument app;
    public Bounds bounds;
    public boolean useRaster;

    public abstract void write(TableStream stream);

    public double getScale() {
        return this.scale;
    }

    public int getState() {
        return this.state;
    }

    public RenderSettings getSettings() {
        return this.settings;
    }

    /** How fully effects are drawn: the document's kind (0 simplified, 2 in full, as EffectRenderer's messages tell). */
    public int getAppType() {
        return this.app.getDocumentKind().value;
    }

    public Theme getColorScheme() {
        return this.app.getTheme();
    }
}
