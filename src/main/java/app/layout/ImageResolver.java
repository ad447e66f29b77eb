package app.layout;

/**
 * Decides how a resource a document names is loaded.
 */
public interface ImageResolver {
    /**
     * 0 reads the request's uri as usual, 1 skips the resource, 2 takes the bytes the resolver
     * put in the request's data.
     */
    int resolve(ImageRequest request);
}
