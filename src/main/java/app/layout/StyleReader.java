package app.layout;

import app.text.AttributeMap;

/** Reads a table style's conditional format (StyleHolder2): its own values and those it inherits. */
public interface StyleReader {
    Object findAttr(int key);

    Object getAttrOrDefault(int key);

    Object getAttrWithFallback(int key);

    Object getBodyAttr(int key);

    Object getColorAttr(int key);

    Object getFontAttr(int key);

    Object getDefaultAttr(int key);

    Object getInheritedAttr(int key);

    Object getBodyValue(int type, int key);

    AttributeMap<Integer, Integer> getAttrTypes();
}
