// Stand-in for a step of the page layout engine (AutoPlaceStep): the segment host it fills, its offset and state; it places nothing.
package app.layout;

import app.text.IntHolder;
import java.util.ArrayList;

public abstract class LayoutStep {
    public SegmentHost host;
    public int offset;
    public boolean done;
    public boolean finished;

    /** The note number nodes the step carries; the stand-in carries none. */
    public ArrayList getNotes() {
        return new ArrayList();
    }

    public abstract boolean advance(IntHolder remaining);

    public abstract void relinkBoxes();

    public abstract boolean pullFromNext();
}
