package app.layout;

/**
 * How a document was last rendered: the format and rendering mode, the shaper factory, the flow
 * format's options. A change of either drops the document's built page layout.
 */
public class RenderingState implements Cloneable {
    public int format;
    public int renderingMode;
    public RenderingState modeSnapshot;
    public TextShaperFactory shaperFactory;
    public PackageFormat packageFormat;

    /** Drops the document's built page layout when changed is set. */
    public static void invalidateIf(boolean changed, StyleContext document) {
        if (changed) {
            document.pageLayout = null;
        }
    }

    /** Whether text is shaped when saving to the format: the page-layout formats (as OutputOptions.isPageLayout). */
    public static boolean supportsShaping(int format) {
        return (format >= 40 && format <= 48) || (format >= 100 && format <= 105);
    }

    /** The state as it stands. */
    public RenderingState current() {
        return this;
    }

    /** A copy of the state as it stands now. */
    public RenderingState snapshot() {
        return copy();
    }

    public RenderingState copy() {
        try {
            return (RenderingState) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
