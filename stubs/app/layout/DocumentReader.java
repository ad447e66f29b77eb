// Stand-in for the step the document loaders end a load with (see ElementWriter): it does nothing.
package app.layout;

public class DocumentReader {
    public void finish(CompositeNode document, DocumentSource source) {
    }
}
