package app.layout;

import app.text.BinaryReader;

/**
 * An entry of a form's class table. Its body is kept as read.
 */
public class SiteClassInfo {
    public int version;
    public byte[] body;

    public SiteClassInfo(BinaryReader reader) {
        this.version = reader.readShort() & 0xFFFF;
        int size = reader.readShort() & 0xFFFF;
        this.body = reader.readBytes(size);
    }
}
