package app.layout;

import app.text.ByteStream;

/**
 * A reader over the XML of a theme part, standing on its root element.
 */
public final class ThemeReader extends XmlReader {
    /** The compatibility flags the lengths of the theme are read by (see readLengthAttribute). */
    public final PropertyFlags flags;

    public ThemeReader(ByteStream stream, PropertyFlags flags) {
        super(stream, null, 0);
        this.flags = flags;
    }
}
