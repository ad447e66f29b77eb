package app.layout;

import app.text.RecordReader;

/**
 * One smart tag type: its index in the document's type table, the namespace URI and tag name it
 * stands for, and the address the tag's handler can be fetched from.
 */
public final class IndexedFont {
    public int index;
    public String name;
    public String alt;
    public String downloadUrl;

    /**
     * Reads the stored form: the byte size of the rest, the index, then the URI, tag name and
     * download address as length-prefixed strings.
     */
    public IndexedFont(RecordReader reader) {
        reader.readInt();
        this.index = reader.readInt();
        this.name = NodeUtils.readString(reader);
        this.alt = NodeUtils.readString(reader);
        this.downloadUrl = NodeUtils.readString(reader);
    }

    public IndexedFont(int index, String name, String alt) {
        this.index = index;
        this.name = name;
        this.alt = alt;
        this.downloadUrl = "";
    }
}
