// Stand-in for the WordprocessingML importer core's pPr reader (a subsystem none of its users shows): it passes over the element.
package app.layout;

public class ParagraphPropertiesReader {
    public void read(CellReadContext context, NoteWriterContext paragraphFormat, PropertyMap runFormat) {
        context.getReader().skip();
    }
}
