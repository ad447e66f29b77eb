// Stand-in for the DOCX importer core's body content reader (a subsystem none of its users shows): it reads nothing.
package app.layout;

public class BodyReader {
    public void readContent(DocumentReader reader) {
    }

    public void readElement(DocumentReader reader) {
    }
}
