package app.layout;

import app.text.KeyedList;

/**
 * A surface of a 3-D chart (its floor or one of its walls): its thickness, its shape properties,
 * how a picture fill is laid on it, and its extensions.
 */
public class Outline2 {
    /** The thickness (an Integer); null when it is not given. */
    public Integer thickness;
    public LeaderLineList shapeProperties;
    public PictureOptions pictureOptions;
    public KeyedList<Extension> extensions;

    public LeaderLineList getShapeProperties() {
        return this.shapeProperties;
    }
}
