/*
 * Appends text to the StringBuilder output of the visited context: in mode 0 the stored text
 * itself, and in any other mode the value of the RunContext attribute named by that text,
 * defaulting to "".
 */
package app.layout;

public final class TextRun extends NodeVisitor3 {

    public final int mode;
    
    public String text;

    public TextRun(String text, int mode) {
        super();
        this.mode = mode;
        
        // Both branches store the text unchanged; the mode matters only in visit.
        switch (this.mode)
        {
        case 0:
            this.text = text;
            break;
        default:
            this.text = text;
            break;
        }
    }

    @Override
    public final void visit(VisitedNode context) {
        switch (mode)
        {
        case 0: {
            String e = this.text;
            StringBuilder eo = (StringBuilder)context.output;
            if (null != e)
                eo.append(e);
            break;
        }
        default: {
            String text = this.text;
            RunContext ec = (RunContext)context.context;
            String e = ec.getAttribute(text, "");
            StringBuilder eo = (StringBuilder)context.output;
            if (null != e)
                eo.append(e);
            break;
        }
        }
    }
}
