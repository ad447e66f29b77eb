package app.layout;

import app.text.ByteSink;
import app.text.ByteStream;
import app.text.XmlNodeReader;

/**
 * Turns an XML stream into a new one. Each transform supplies the conversion and what it does
 * with the header of a part.
 */
public abstract class XmlTransform {
    public abstract ByteSink convert(ByteStream stream);

    public abstract void onHeader(XmlNodeReader reader);
}
