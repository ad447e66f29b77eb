package app.text;

/**
 * Writes XML markup: elements and blocks, attributes, text, character data, comments, entities,
 * processing instructions, a doctype and raw output.
 */
public interface XmlWriter {
    void beginBlock(String tagName);

    void beginElement(String ns, String tagName, String namespaceURI) throws WriterException;

    void endBlock();

    void endLevel();

    // Closes every level still open.
    void unwind();

    void writeAttribute(String name, String value);

    void writeComment(String text);

    void writeCdata(String text);

    void writeChars(char[] buffer, int start, int len);

    void writeDoctype(String root, String publicId, String systemId, String internalDoctype);

    void writeEmptyElement(String name) throws WriterException;

    void writeEntity(String ns) throws EntityException;

    void writeText(String text);

    void writeProcessingInstruction(String text);

    void writeRaw(String text);
}
