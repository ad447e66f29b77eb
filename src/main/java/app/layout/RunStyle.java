package app.layout;

import java.util.HashMap;

/**
 * The formatting of a run: its property values by id.
 */
public class RunStyle extends PropertyContainer {
    /**
     * A copy of source: its values and parent reference, shared with neither.
     */
    public RunStyle(RunStyle source) {
        this.values = new HashMap<>(source.values);
        this.parentRef = source.parentRef == null ? null : source.parentRef.copyRef();
    }
}
