// Stand-in for the DOCX importer core's element reading context (a subsystem none of its users shows).
package app.layout;

public class ElementContext {
    public XmlReader reader;

    public XmlReader getReader() {
        return reader;
    }
}
