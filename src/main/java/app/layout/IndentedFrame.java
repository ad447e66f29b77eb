package app.layout;

import app.text.LineStyle;

/** A preset dash (kind 1): level is its dash style code, 0 for a solid line. */
public class IndentedFrame extends FrameProps {
    public int level;

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public FrameProps deepClone() {
        IndentedFrame copy = new IndentedFrame();
        copy.level = level;
        return copy;
    }

    @Override
    public void applyTo(LineStyle style) {
        style.dashStyle = level;
    }
}
