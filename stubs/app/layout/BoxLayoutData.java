// Stand-in for what the text layout engine keeps for its boxes and paint passes (DocUtils.walkShapeTree and hasBookmarkContent; an engine none of its users shows): defaults only.
package app.layout;

import app.text.ShapeGroup;

public class BoxLayoutData {
    /** A block box's style (props.kind: 5, 3 or another paragraph kind) and layout orientation. */
    public final Props props = new Props();
    public int orientation;

    public static class Props {
        public int kind;
    }

    /** A paint pass's frame: the layer it paints on, which makes a group per painter. */
    public static class Frame {
        public Frame getLayer() {
            return this;
        }

        public ShapeGroup createPainter() {
            return new ShapeGroup();
        }
    }

    /** An inline box's field: the bookmark it marks (none valid). */
    public static class Field {
        public final BookmarkInfo data = new BookmarkInfo();

        public BookmarkInfo getData() {
            return data;
        }
    }
}
