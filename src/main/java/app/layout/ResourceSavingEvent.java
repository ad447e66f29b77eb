package app.layout;

/**
 * What a resource-saving callback is given: the document being saved and the resource's file
 * name and URI. The callback may set another file name.
 */
public class ResourceSavingEvent {
    public final Document document;
    public String resourceFileName;
    public String resourceFileUri;

    public ResourceSavingEvent(Document document, String resourceFileName, String resourceFileUri) {
        this.document = document;
        this.resourceFileName = resourceFileName;
        this.resourceFileUri = resourceFileUri;
    }
}
