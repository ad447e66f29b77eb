package app.text;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the library's bundled resources as byte streams held in memory.
 */
public final class ResourceLoader {
    /**
     * The named resource kept beside anchor, read whole into a stream standing at its start; null
     * when there is no such resource, as a class loader gives.
     */
    public static ByteStream open(String name, Class<?> anchor) {
        InputStream input = ResourceRegistry.DEFAULT.get(name, anchor).open();
        if (input == null) {
            return null;
        }
        ByteSink stream = new ByteSink(0);
        try {
            try {
                ListUtil.pipeInto(input, stream);
            } finally {
                input.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        stream.seek(0L);
        return stream;
    }

    /** The named resource kept beside this class (open). */
    public static ByteStream openStream(String name) {
        return open(name, ResourceLoader.class);
    }
}
