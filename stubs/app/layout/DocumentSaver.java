// Stand-in for the document savers (a document saver none of its users shows): saving writes nothing.
package app.layout;

public abstract class DocumentSaver {
    public OutputResult save(SaveContext context) {
        return new OutputResult();
    }
}
