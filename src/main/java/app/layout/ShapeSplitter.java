package app.layout;

import app.text.ContentDetector;
import app.text.ShapeGroup;

public final class ShapeSplitter {
    private ShapeSplitter() {
    }

    /**
     * The group split at the flag as TextProps splits what it puts effects on: when the flagged
     * part (GroupSplitter's head) holds something drawn, the rest alone and null; else both parts.
     */
    public static ShapeGroup[] split(ShapeGroup shape, int flag) {
        ShapeGroup[] split = GroupSplitter.split(shape, flag);
        ContentDetector detector = new ContentDetector();
        split[0].accept(detector);
        return detector.found ? new ShapeGroup[] {split[1], null} : split;
    }
}
