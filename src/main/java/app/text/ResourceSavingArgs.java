package app.text;

/**
 * A resource about to be written while a document is saved: the file name and URI it is written
 * under, and the stream a callback may give to write it to instead, with whether that stream is
 * left open afterwards.
 */
public class ResourceSavingArgs {
    public String fileName;
    public String fileUri;
    /** The stream to write the resource to; null to write it to the file. */
    public ByteStream stream;
    public boolean keepOpen;
}
