// Stand-in for the DOCX importer core's footnotePr/endnotePr reader (a subsystem none of its users shows): it reads nothing.
package app.layout;

public final class NotePropertiesReader {
    private NotePropertiesReader() {
    }

    /** Passes over the element it is given. */
    public static void read(DocxImporter reader, String name, PropertySet target) {
        reader.xml.skip();
    }
}
