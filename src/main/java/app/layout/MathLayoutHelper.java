package app.layout;

import app.text.Bounds;
import app.text.FontSpec;

/**
 * Helpers of the math layout boxes.
 */
public final class MathLayoutHelper {
    /** Moves box by dx and dy from where its owner puts it; the moves add up. */
    public static void shift(MathLayout box, float dx, float dy) {
        box.shiftX += dx;
        box.shiftY += dy;
    }

    /** Sets how far box is moved from where its owner puts it. */
    public static void setOffset(MathLayout box, float dx, float dy) {
        box.shiftX = dx;
        box.shiftY = dy;
    }

    /** Sets the room kept around box: left, top, right and bottom. */
    public static void setPadding(MathLayout box, float left, float top, float right, float bottom) {
        box.marginLeft = left;
        box.marginTop = top;
        box.marginRight = right;
        box.marginBottom = bottom;
    }

    /** The size of a script against its base, 0.7 (SymbolLayout's comment: em 10 gives 7). */
    public static float getPrimaryScale(FontSpec metrics) {
        return 0.7f;
    }

    /** The size of a script of a script against the base, 0.5 (ten-point text, five-point scripts). */
    public static float getSecondaryScale(FontSpec metrics) {
        return 0.5f;
    }

    /** Adds dx of room on both sides of box and dy above and below it. */
    public static void addSpacing(MathLayout box, float dx, float dy) {
        box.marginLeft += dx;
        box.marginRight += dx;
        box.marginTop += dy;
        box.marginBottom += dy;
    }

    /** Puts the baseline of the measured box so that the box is centred on the font's math axis. */
    public static void fixBaseline(MathLayout box) {
        box.baseline = box.bounds.height / 2.0f + box.getMetrics().getAxis();
    }

    /** The width of an operator sign: the em. */
    public static float getOperatorWidth(FontSpec metrics) {
        return metrics.getEmHeight();
    }

    /** The height of an operator sign: the font's line height. */
    public static float getOperatorHeight(FontSpec metrics) {
        return metrics.getLineHeight();
    }

    /** Whether a text box inside box is set larger than box's run. */
    public static boolean hasLargeRun(MathLayout box) {
        for (MathLayout child : box.children) {
            if (child instanceof TextBox && child.run.fontSize > box.run.fontSize || hasLargeRun(child)) {
                return true;
            }
        }
        return false;
    }

    /** Sets a box up before its parts are measured: it starts with no size, shift or margins. */
    public static void prepare(MathLayout box) {
        reset(box);
    }

    /** Finishes a measured box; once its parts are placed nothing is left to do. */
    public static void finish(MathLayout box) {
    }

    /** Undoes the measuring of box: no size, shift, margins or shapes. */
    public static void reset(MathLayout box) {
        box.bounds = Bounds.EMPTY;
        setOffset(box, 0.0f, 0.0f);
        setPadding(box, 0.0f, 0.0f, 0.0f, 0.0f);
        box.shapes.clear();
    }
}
