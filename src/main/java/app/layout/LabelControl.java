package app.layout;

import common.ReadStream;

/**
 * A label of a form, read from the form's object stream: its colours, look, caption and size.
 */
public final class LabelControl extends BaseRecord {

    /**
     * Reads the header (two version bytes, the size and the flag word), the values the flag word
     * names, each aligned to its size, then the caption and the size kept after them.
     */
    public LabelControl(ReadStream stream) {
        PropertyReader p = PropertyReader.readHeader(stream, this.properties);
        p.readAligned(1, 4, 31000);
        p.readAligned(2, 4, 31005);
        p.readAligned(4, 4, 31010);
        int caption = p.readAligned(8, 4, 31999);
        p.readAligned(16, 4, 31040);
        p.readAligned(64, 1, 31045);
        p.readAligned(128, 4, 31050);
        p.readAligned(256, 2, 31020);
        p.readAligned(512, 2, 31055);
        p.readAligned(1024, 2, 31060);
        p.readAligned(2048, 2, 31065);
        p.readAligned(4096, 2, 31070);
        p.readDeferred(8, caption, 31015);
        p.readExtra(32, 31025);
    }
}
