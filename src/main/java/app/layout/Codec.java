package app.layout;

import java.util.ArrayList;

/**
 * Reads an RTF document. The handlers of its destinations write what they read into it.
 */
public class Codec {
    public final RtfColorList colors = new RtfColorList();
    /** The control words no handler knew, in the order they came; the reader ignores them. */
    public final ArrayList<String> unknownKeywords = new ArrayList<>();
}
