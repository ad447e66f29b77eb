package app.layout;

import app.text.ByteStream;
import app.text.PartBase;

/**
 * A PartBase writing to the given stream, with fixed constructor flags.
 */
public final class PartWrapper extends PartBase {
    public PartWrapper(ByteStream sink) {
        super(sink, true, false);
    }
}
