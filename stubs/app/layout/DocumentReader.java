// Stand-in for the document reader (reads a document's text into it, and the step the document loaders end a load with; a loader none of its users shows): it reads nothing, so it never starts.
package app.layout;

public class DocumentReader {
    /** The document read into, and the count its subclass works out once reading is done. */
    public Document2 document;
    public int count;

    public DocumentReader() {
    }

    public DocumentReader(ContextSettings document, String text, int bufferSize, int flags) {
    }

    public boolean isStarted() {
        return false;
    }

    public boolean isFinished() {
        return false;
    }

    public void finish(CompositeNode document, DocumentSource source) {
    }
}
