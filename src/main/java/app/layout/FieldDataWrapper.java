package app.layout;

import app.text.BinaryReader;

/**
 * A site of a form: where one control sits and what it is. Its properties hold, under 31290, the
 * index of the control's class and, under 31280, the size of the control's data in the form's
 * object stream.
 * <p>
 * Built from a field's data instead, it is the source of a field result made of that data alone:
 * it gives the data and no scope of document content.
 */
public class FieldDataWrapper implements FieldSource {
    public final RecordProperties siteProperties = new RecordProperties();
    /** The control's id, which names the storage of a control kept in one of its own. */
    public int id;

    /**
     * Reads the site's values up to its class index; the rest of the site (its name, tag,
     * position and texts) is passed over by the size the site gives.
     */
    public FieldDataWrapper(BinaryReader reader) {
        reader.readShort();
        int size = reader.readShort() & 0xFFFF;
        int end = reader.getPosition() + size;
        int flags = reader.readInt();
        PropertyReader p = new PropertyReader(reader, this.siteProperties);
        p.flags = flags;
        // A site that leaves them out has no object data and no class index (0x7FFF).
        this.siteProperties.set(31280, 0);
        this.siteProperties.set(31290, 0x7FFF);
        // The sizes of the name and tag, the help context id and the bit flags are read only to
        // move past them.
        p.readAligned(1, 4, 31999);
        p.readAligned(2, 4, 31999);
        this.id = p.readAligned(4, 4, 31999);
        p.readAligned(8, 4, 31999);
        p.readAligned(16, 4, 31999);
        p.readAligned(32, 4, 31280);
        p.readAligned(64, 2, 31999);
        p.readAligned(128, 2, 31290);
        reader.stream.seek(end);
    }

    /** The field data this source gives; null for a form site. */
    public FieldData data;

    public FieldDataWrapper(FieldData data) {
        this.data = data;
    }

    @Override
    public FieldData getData() {
        return this.data;
    }

    /** A result made of field data alone has no scope of document content. */
    @Override
    public ElementScope getScope() {
        return null;
    }

    /** The name of the storage that holds the control's own streams: "i" and the id, as "i07". */
    public String getStorageName() {
        return String.format("i%02d", this.id);
    }
}
