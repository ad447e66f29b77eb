package app.layout;

/**
 * A request to load a resource that a document names, handed to the document's ImageResolver:
 * the resolver may put the resource's bytes in data.
 */
public class ImageRequest {
    /** The name the resource had where it was found; empty when it had none. */
    public final String originalName;
    /** Where the resource is to be read from. */
    public final String uri;
    /** The kind of resource asked for; 0 is an image, 2 a stream StyleContext.createStream opens. */
    public final int type;
    /** The bytes the resolver supplies, or null. */
    public Object data;

    public ImageRequest(String originalName, String uri, int type) {
        this.originalName = originalName;
        this.uri = uri;
        this.type = type;
    }
}
