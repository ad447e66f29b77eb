package app.layout;

/**
 * Pairs a session with a line cursor. Both fields are public and can be reassigned after
 * construction.
 */
public final class DocContext {
    public DocContext(Session currentContext, LineCursor targetList) {
        this.context = currentContext;
        this.target = targetList;
    }
    
    public Session context;
    public LineCursor target;
}
