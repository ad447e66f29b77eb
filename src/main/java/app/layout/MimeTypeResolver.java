package app.layout;

/**
 * Gives the MIME type an embedded object is written with, from its program id.
 */
public abstract class MimeTypeResolver {
    public int argumentIndex;

    public abstract String getMimeType(String progId);
}
