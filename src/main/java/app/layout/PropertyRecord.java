package app.layout;

import common.ReadStream;

/**
 * A spin button (kind 0), scroll bar (kind 1) or image (kind 2) of a form, read from the form's
 * object stream. Colours, look and picture go to the properties under the keys the other
 * controls use; the values only these controls have are kept in fields.
 */
public final class PropertyRecord extends BaseRecord {
    public final int kind;
    public int minimum;
    public int maximum;
    public int position;
    public int smallChange;
    public int largeChange;
    public int orientation;
    public int delay;
    public int prevEnabled;
    public int nextEnabled;
    public int proportionalThumb;
    public boolean autoSize;
    public boolean pictureTiling;

    /**
     * Reads the header (two version bytes, the size and the flag word), the values the flag word
     * names, each aligned to its size, and the control's size that follows them.
     */
    public PropertyRecord(ReadStream stream, int kind) {
        this.kind = kind;
        PropertyReader p = PropertyReader.readHeader(stream, this.properties);
        int flags = p.flags;
        switch (kind) {
            case 0:
                p.readAligned(1, 4, 31000);
                p.readAligned(2, 4, 31005);
                p.readAligned(4, 4, 31010);
                this.minimum = p.readAligned(32, 4, 31999);
                this.maximum = p.readAligned(64, 4, 31999);
                this.position = p.readAligned(128, 4, 31999);
                this.prevEnabled = p.readAligned(256, 4, 31999);
                this.nextEnabled = p.readAligned(512, 4, 31999);
                this.smallChange = p.readAligned(1024, 4, 31999);
                this.orientation = p.readAligned(2048, 4, 31999);
                this.delay = p.readAligned(4096, 4, 31999);
                p.readAligned(8192, 2, 31070);
                p.readAligned(16384, 1, 31045);
                p.readExtra(8, 31025);
                break;
            case 1:
                p.readAligned(1, 4, 31000);
                p.readAligned(2, 4, 31005);
                p.readAligned(4, 4, 31010);
                p.readAligned(16, 1, 31045);
                this.minimum = p.readAligned(32, 4, 31999);
                this.maximum = p.readAligned(64, 4, 31999);
                this.position = p.readAligned(128, 4, 31999);
                this.prevEnabled = p.readAligned(512, 4, 31999);
                this.nextEnabled = p.readAligned(1024, 4, 31999);
                this.smallChange = p.readAligned(2048, 4, 31999);
                this.largeChange = p.readAligned(4096, 4, 31999);
                this.orientation = p.readAligned(8192, 4, 31999);
                this.proportionalThumb = p.readAligned(16384, 2, 31999);
                this.delay = p.readAligned(32768, 4, 31999);
                p.readAligned(65536, 2, 31070);
                p.readExtra(8, 31025);
                break;
            default:
                // Auto size and tiling are bits of the flag word and take no bytes.
                this.autoSize = (flags & 4) != 0;
                this.pictureTiling = (flags & 4096) != 0;
                p.readAligned(8, 4, 31050);
                p.readAligned(16, 4, 31005);
                p.readAligned(32, 1, 31020);
                p.readAligned(64, 1, 31045);
                p.readAligned(128, 1, 31235);
                p.readAligned(256, 1, 31055);
                p.readAligned(1024, 2, 31060);
                p.readAligned(2048, 1, 31230);
                p.readAligned(8192, 4, 31010);
                p.readAligned(16384, 2, 31070);
                p.readExtra(512, 31025);
                break;
        }
    }
}
