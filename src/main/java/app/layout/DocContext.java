package app.layout;

/**
 * Pairs a paragraph with a line cursor. Both fields are public and can be reassigned after
 * construction.
 */
public final class DocContext {
    public DocContext(Paragraph currentContext, LineCursor targetList) {
        this.context = currentContext;
        this.target = targetList;
    }
    
    public Paragraph context;
    public LineCursor target;
}
