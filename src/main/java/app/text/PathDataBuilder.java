package app.text;

import app.font.Crypto;

/**
 * Writes a path as SVG path data: "M x y L x y ... Z" a figure. With relative set (1), every point
 * after a figure's first is written as an offset from the one before, in "m" and "l" commands.
 */
public final class PathDataBuilder {
    private final byte relative;

    public PathDataBuilder(byte relative) {
        this.relative = relative;
    }

    public String build(ShapeFragment shape) {
        StringBuilder sb = new StringBuilder();
        float lastX = 0.0f;
        float lastY = 0.0f;
        for (ShapeFragment.Figure figure : shape.figures) {
            if (figure.pointCount() == 0) {
                continue;
            }
            for (int i = 0; i < figure.pointCount(); i++) {
                float x = figure.points[2 * i];
                float y = figure.points[2 * i + 1];
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                if (this.relative != 0) {
                    sb.append(i == 0 ? 'm' : 'l');
                    sb.append(Crypto.formatLength(x - lastX, true)).append(' ').append(Crypto.formatLength(y - lastY, true));
                } else {
                    sb.append(i == 0 ? 'M' : 'L');
                    sb.append(Crypto.formatLength(x, true)).append(' ').append(Crypto.formatLength(y, true));
                }
                lastX = x;
                lastY = y;
            }
            if (figure.closed) {
                sb.append(this.relative != 0 ? " z" : " Z");
                // After closing, the current point is the figure's start again.
                lastX = figure.points[0];
                lastY = figure.points[1];
            }
        }
        return sb.toString();
    }
}
