// Stand-in for the state of the WordprocessingML importer core that a table cell writer reads through (a subsystem none of its users shows): no document, no reader; it never merges cells.
package app.layout;

public class CellReadContext {
    public CompositeNode currentNode;
    public NoteWriterContext paragraphFormat;
    public PropertyMap runFormat;
    public int measureUnit;
    public final Options options = new Options();

    public Document getDocument() {
        return null;
    }

    public ElementReader getReader() {
        return null;
    }

    public boolean canMergeCells() {
        return false;
    }

    /** Closes the innermost open node of the given node type. */
    public void endElement(int nodeType) {
    }

    public static class Options {
        public boolean isEnabled() {
            return false;
        }
    }
}
