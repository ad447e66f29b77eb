package app.layout;

import java.util.ArrayList;

/**
 * The shape defaults of a document (w:shapeDefaults, and w:hdrShapeDefaults for headers): the
 * shapes whose connector rules they hold and the shapes by shape id, which the rules' ends name.
 * DEFAULTS is the read-only store of the shape attributes' defaults (TextProps reads it).
 */
public class ShapeDefaults implements AttributeStore {
    public static final ShapeDefaults DEFAULTS = new ShapeDefaults();

    public final ArrayList<DrawingShape> shapes = new ArrayList<>();
    public final ArrayList<DrawingShape> headerShapes = new ArrayList<>();
    public final DrawingState.ShapeMap shapeIndex = new DrawingState.ShapeMap();

    /** A fresh default of the shape attribute under key, which its holder may change: a value of that code that sets nothing. */
    public static Object createDefault(int key) {
        return new AttributeValue(key);
    }

    /** No default is known for any key, so none is given (the way ParagraphAttributes.getDefault answers an unknown key). */
    @Override
    public Object get(int key) {
        return null;
    }

    @Override
    public void set(int key, Object value) {
    }

    @Override
    public void remove(int key) {
    }

    @Override
    public Object fetch(int key) {
        return get(key);
    }
}
