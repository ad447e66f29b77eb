// Stand-in for the MOBI text-record markup decoder (Azw3DocumentReader): it hands its input text on unchanged.
package app.layout;

import app.text.ByteReader;
import app.text.Platform;
import app.text.TextDecoder;

public class MobiTextDecoder extends TextDecoder {
    public final Platform encoding;

    public MobiTextDecoder(Platform encoding) {
        this.encoding = encoding;
    }

    @Override
    public void decode(ByteReader input, int start) {
    }

    @Override
    public String getText(ByteReader input) {
        return this.input;
    }
}
