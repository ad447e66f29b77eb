// Stand-in for the DOCX saver's context (the document being saved and the writers of its parts; a saver none of its users shows): it makes no writer.
package app.layout;

public class DocumentWriterContext {
    public SavedDocument document = new SavedDocument();

    public XmlWriter createWriter() {
        return null;
    }

    /** The document being saved: the glossary it carries, with the part that one is written to. */
    public static class SavedDocument extends Document2 {
        public SavedGlossary glossary = new SavedGlossary();
    }

    public static class SavedGlossary {
        public app.text.PartHandle part;
    }
}
