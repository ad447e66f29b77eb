package app.layout;

/**
 * Something that knows the fonts its text is drawn with.
 */
public interface FontTableOwner {
    FontSource getFontSource();

    AttributeMap getAttributeMap();
}
