package app.layout;

/** Changes a table style's conditional format (StyleHolder2). */
public interface StyleEditor {
    void removeAttrAt(int key);

    void removeColorAttr(int key);

    void clearColorAttrs();

    void clearBodyAttrs();

    void setLineAttr(int key, Object value);

    void setFontAttr(int key, Object value);

    void setColorAttr(int key, Object value);
}
