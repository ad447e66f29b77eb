package app.text;

/**
 * A link of a document, known by its id; 0 means it has none.
 */
public class LinkData {
    public int id;
}
