// Stand-in for the WordprocessingML 2003 (WordML) importer core (a subsystem none of its users shows): no reader, no document; it keeps the node it reads into and reads no paragraphs, annotations or permissions.
package app.layout;

public class WordMlReader {
    public CompositeNode current;
    public final Options options = new Options();
    /** The importer's record of table grids, handed to the grid reader. */
    public Object index;

    public ElementReader getElementReader() {
        return null;
    }

    public Document getDocument() {
        return null;
    }

    public boolean isInCustomXml() {
        return false;
    }

    public void warn(int code, int kind, String message) {
    }

    /** Makes the nearest enclosing node of the given node type the current node again. */
    public void popScope(int nodeType) {
    }

    public void registerTable(ParagraphStyle table) {
    }

    public void readParagraph(Object context) {
    }

    public void readAnnotation() {
    }

    public void readPermission(boolean start) {
    }

    public static class Options {
        public boolean isLimited() {
            return false;
        }
    }
}
