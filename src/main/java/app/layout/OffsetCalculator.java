/*
 * Places a span of length dim relative to rect: mode 0 treats rect as the start edge, and any
 * other mode treats it as the center.
 */
package app.layout;

import app.text.OffsetBase;

public final class OffsetCalculator extends OffsetBase {

    public final int mode;

    public OffsetCalculator(boolean horizontal, int mode) {
        super(horizontal, 1);
        this.mode = mode;
    }

    @Override
    final public float measure(float rect, float dim) {
        return dim;
    }

    @Override
    final public float positionStart(float rect, float dim) {
        // With rect 10 and dim 4, mode 0 gives start 10, center 12 and end 14; other modes give 8,
        // 10 and 12.
        return mode == 0 ? rect : rect - dim / 2f;
    }

    @Override
    final public float positionCenter(float rect, float dim) {
        return mode == 0 ? rect + dim / 2f : rect;
    }

    @Override
    final public float positionEnd(float rect, float dim) {
        return mode == 0 ? rect + dim : rect + dim / 2f;
    }
}
