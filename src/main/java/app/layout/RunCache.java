package app.layout;

import java.util.HashMap;

/** The runs a layout field resolver found, by the field start they were looked up for. */
public class RunCache {
    public final HashMap<FieldBegin, CachedRun> entries = new HashMap<>();
    /** What a text run keeps between layouts (InlineBox.cache): its spacing, Integer.MIN_VALUE while none is worked out. */
    public int cachedWidth = Integer.MIN_VALUE;
}
