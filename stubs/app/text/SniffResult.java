// Stand-in for a document's built page layout (see app.layout.PageLayoutContext): its state, owner and context.
package app.text;

import app.layout.PageLayoutContext;
import app.layout.RenderingState;
import app.layout.StyleContext;

public class SniffResult {
    public int state;
    public Object owner;
    public Object context = new PageLayoutContext();
    public Object result;

    public SniffResult(StyleContext owner, RenderingState rendering) {
        this.owner = owner;
    }

    /** The layout node of a field start: the stand-in lays out none. */
    public app.layout.NodeInfo getInfo(app.layout.FieldBegin start) {
        return null;
    }

    public int pageCount() {
        return 0;
    }
}
