package app.layout;

import app.text.Platform;

/**
 * An encoding found for a document and how sure the finding is: alpha is 50 when the search
 * came to its end, 0 otherwise.
 */
public class PaintState {
    public Platform paint;
    public int alpha;
    /** The frame a paint pass paints on (DocUtils.walkShapeTree; the layout engine's, a stand-in). */
    public BoxLayoutData.Frame frame = new BoxLayoutData.Frame();
}
