package app.text;

import java.io.InputStream;

/**
 * The bundled resources, opened as streams through the entries their provider gives.
 */
public final class ResourceSet {
    public final ResourceProvider<ResourceEntry> provider;

    public ResourceSet(ResourceProvider<ResourceEntry> provider) {
        this.provider = provider;
    }

    /** The stream of the named resource kept beside anchor; null when there is no such resource. */
    public InputStream openStream(String name, Class<?> anchor) {
        return this.provider.get(name, anchor).open();
    }
}
