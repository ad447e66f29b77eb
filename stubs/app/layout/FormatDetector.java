// Stand-in for the format detection of the document loaders (see ElementWriter): it reads no signature and takes the hint.
package app.layout;

import app.text.ByteStream;

public class FormatDetector {
    public DetectedFormat detect(ByteStream stream, int hint) {
        return new DetectedFormat(hint);
    }
}
