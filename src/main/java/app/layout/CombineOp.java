package app.layout;

import app.text.Bounds;

/**
 * Combines two bounds in one of two ways chosen by the mode.
 */
public final class CombineOp extends ShapeCornerCalculator {

    public CombineOp(int mode) {
        super();
        this.mode = mode;
    }
    
    public final int mode;

    @Override
    public final Bounds mirrorPoints(Bounds bounds, Bounds offset) {
        // Mode 0 flips horizontally. Any other mode value flips vertically.
        switch (this.mode)
        {
        case 0:
            return ShapeCornerCalculator.flipHorizontal(bounds, offset);
        default:
            return ShapeCornerCalculator.flipVertical(bounds, offset);
        }
    }
}
