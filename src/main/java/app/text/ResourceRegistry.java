package app.text;

/**
 * Where the library's bundled resources are found.
 */
public final class ResourceRegistry {
    /** Gives the entry of a named resource of the anchor class's class loader. */
    public static final ResourceProvider<ResourceEntry> DEFAULT = ResourceEntry::new;

    /** The resource set that Resources opens streams from. */
    public static final Holder<ResourceSet> resources = new Holder<>(new ResourceSet(DEFAULT));
}
