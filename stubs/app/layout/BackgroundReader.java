// Stand-in for the DOCX importer core's reader of a background's fill (a subsystem none of its users shows): it passes over the element.
package app.layout;

public final class BackgroundReader {
    private BackgroundReader() {
    }

    public static void read(DocxImporter reader, StyleVisitor shape) {
        reader.xml.skip();
    }
}
