package app.layout;

import app.text.ListUtil;
import java.util.ArrayList;
import java.util.List;

public final class ChildContainer extends NodeVisitor2 {
    /**
     * A list of document children.
     */
    public ArrayList<FieldBase> children = new ArrayList<>();

    /**
     * true if the result is added even while markers are still pending
     */
    public boolean forceFlush;


    /**
     * Constructs a ChildContainer
     */
    public ChildContainer(boolean forceCommit, int... expectedMarkers) {
        super(expectedMarkers);
        forceFlush = forceCommit;
    }

    /**
     * Adds the built result to the children, unless markers are still pending
     * and flushing is not forced.
     */
    @Override
    public final void processField() {
        if (forceFlush || (!hasPending())) {
            List<FieldBase> results = java.util.Collections.singletonList(buildResult());
            ListUtil.addAllFrom(children, results);
        }
    }
}
