package app.text;

import java.io.InputStream;

/**
 * Opens the library's bundled resources as streams.
 */
public final class Resources {
    /**
     * The stream of the named resource kept beside anchor, from the registry's resource set; null
     * when there is no such resource, as a class loader gives.
     */
    public static InputStream openStream(String name, Class<?> anchor) {
        return ResourceRegistry.resources.value.openStream(name, anchor);
    }
}
