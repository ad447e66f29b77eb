package app.text;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;

/**
 * Opens what a path or URL names as a byte stream: a URL with a scheme other than file is read
 * into memory, anything else is opened as a file for reading.
 */
public final class ByteSources {
    private ByteSources() {
    }

    public static ByteStream open(String location) {
        int colon = location.indexOf(':');
        if (colon > 1 && !location.regionMatches(true, 0, "file:", 0, 5)) {
            try (InputStream input = new URL(location).openStream()) {
                ByteSink sink = new ByteSink(0);
                ListUtil.pipeInto(input, sink);
                sink.seek(0L);
                return sink;
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
        if (colon > 1) {
            location = UrlBuilder.build(java.net.URI.create(location.replace(" ", "%20")));
        }
        return new FileByteStream(location, 3, 1);
    }
}
