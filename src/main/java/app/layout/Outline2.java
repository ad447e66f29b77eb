package app.layout;

import app.text.KeyedList;

/**
 * A surface of a 3-D chart (its floor or one of its walls): its thickness, its shape properties,
 * how a picture fill is laid on it, and its extensions.
 */
public class Outline2 implements Cloneable {
    /** The thickness (an Integer); null when it is not given. */
    public Integer thickness;
    public LeaderLineList shapeProperties;
    public PictureOptions pictureOptions;
    public KeyedList<Extension> extensions;

    public LeaderLineList getShapeProperties() {
        return this.shapeProperties;
    }

    /** A copy with its own shape properties, picture options and extension list. */
    public Outline2 copy() {
        Outline2 copy;
        try {
            copy = (Outline2) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.shapeProperties != null) {
            copy.shapeProperties = this.shapeProperties.copy();
        }
        if (this.pictureOptions != null) {
            copy.pictureOptions = this.pictureOptions.copy();
        }
        copy.extensions = KeyedList.copyOf(this.extensions);
        return copy;
    }
}
