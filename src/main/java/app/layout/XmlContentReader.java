package app.layout;

/**
 * Reads the content of an XML source into the document it was made for.
 */
public interface XmlContentReader {
    void read();
}
