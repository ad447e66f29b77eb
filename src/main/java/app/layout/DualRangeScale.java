/*
 * RangeScale whose mode 0 keeps the range as given. Any other mode stretches the range so that low
 * becomes the midpoint and the span doubles.
 */
package app.layout;

import app.text.RangeScale;

public final class DualRangeScale extends RangeScale {
    public final int mode;

    public DualRangeScale(boolean flag, int mode) {
        super(flag, 1);
        this.mode = mode;
    }

    @Override
    public final float start(float low, float high) {
        switch (this.mode) {
            case 0:
                return low;
            default:
                // Mirrors high around low: with low 2 and high 5, start is -1, middle 2, end 5 and
                // span 6.
                return high - ((high - low) * 2.0f);
        }
    }

    @Override
    public final float middle(float low, float high) {
        switch (this.mode) {
            case 0:
                return (low + high) / 2.0f;
            default:
                return low;
        }
    }

    @Override
    public final float end(float low, float high) {
        return high;
    }

    @Override
    public final float span(float low, float high) {
        switch (this.mode) {
            case 0:
                return high - low;
            default:
                return (high - low) * 2.0f;
        }
    }
}
