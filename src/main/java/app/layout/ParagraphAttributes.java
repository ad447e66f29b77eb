package app.layout;

import java.util.HashMap;

/**
 * The attributes set directly on a row (StoryNode), by key: 12 line, 13 frame, 14 border, 15
 * shading (as StoryNode's setters write them), 4005 the style index; the frame's placement
 * values beside them.
 */
public class ParagraphAttributes implements Cloneable, RunElement {
    public HashMap<Integer, Object> values = new HashMap<>();
    public int horizontalPosition;
    public int verticalPosition;
    public int width;
    public int height;
    public int horizontalAnchor;
    public int verticalAnchor;

    public static ParagraphAttributes create() {
        return new ParagraphAttributes();
    }

    /** The value of a key nobody set: false for the flags StoryNode reads (4040, 4350), else null. */
    public static Object getDefault(int key) {
        switch (key) {
            case 4040:
            case 4350:
                return Boolean.FALSE;
            default:
                return null;
        }
    }

    public Object getDirectAttribute(int key) {
        return values.get(key);
    }

    public Object getAttribute(int key) {
        return values.get(key);
    }

    /** The value set here, else the default. */
    public Object lookup(int key) {
        Object value = values.get(key);
        return value != null ? value : getDefault(key);
    }

    public void setAttribute(int key, Object value) {
        values.put(key, value);
    }

    public void removeAttribute(int key) {
        values.remove(key);
    }

    public boolean contains(int key) {
        return values.containsKey(key);
    }

    public void clear() {
        values.clear();
    }

    /** Whether the row is framed: a frame (key 13) is set. */
    public boolean hasFrame() {
        return values.get(13) != null;
    }

    public CopyableNode getFrameValue() {
        return (CopyableNode) values.get(13);
    }

    public CopyableNode getShadingValue() {
        return (CopyableNode) values.get(15);
    }

    public AttributeValue getLineValue() {
        return (AttributeValue) values.get(12);
    }

    public AttributeValue getBorderValue() {
        return (AttributeValue) values.get(14);
    }

    public int getStyleIndex() {
        Object value = values.get(4005);
        return value == null ? 0 : (Integer) value;
    }

    public void resetStyle(int styleIndex) {
        values.put(4005, styleIndex);
    }

    public int getHorizontalPosition() {
        return horizontalPosition;
    }

    public int getVerticalPosition() {
        return verticalPosition;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getHorizontalAnchor() {
        return horizontalAnchor;
    }

    public int getVerticalAnchor() {
        return verticalAnchor;
    }

    /** A copy with its own map of values (the values themselves are shared). */
    public ParagraphAttributes deepClone() {
        try {
            ParagraphAttributes copy = (ParagraphAttributes) clone();
            copy.values = new HashMap<>(values);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** RunElement's names (TextRunMerger.copyForEdit): deepClone, and nothing to normalize in a map of values. */
    public Object duplicate() {
        return deepClone();
    }

    public void normalize() {
    }

    /** Sets every value set here on target. */
    public void applyTo(ParagraphAttributes target) {
        target.values.putAll(values);
    }
}
