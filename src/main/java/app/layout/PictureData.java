package app.layout;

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
}
