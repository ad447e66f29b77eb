package app.layout;

import app.text.ByteSink;
import app.text.Platform;

/**
 * A file embedded in a document: its path, its media type and the encoding of its text, with
 * its content read through toStream.
 */
public abstract class EmbeddedObject {
    public final Platform platform;
    public final String path;
    public final String mimeType;

    public EmbeddedObject(Platform platform, String path, String mimeType) {
        this.platform = platform;
        this.path = path;
        this.mimeType = mimeType;
    }

    public abstract ByteSink toStream();
}
