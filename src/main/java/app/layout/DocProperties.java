package app.layout;

/**
 * Provides a base implementation for document metadata.
 */
public class DocProperties extends PropertyBase {

    /**
     * Plain metadata fields. Nothing here sets them, so each starts as null.
     */
    public String author;

    public String category;

    public String comments;

    public String keywords;

    public String subject;

    public String title;
}
