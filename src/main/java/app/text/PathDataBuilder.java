package app.text;

import app.font.Crypto;

/**
 * Writes a path as SVG path data: "M x y", then "L x y" for each straight segment and
 * "C x1 y1 x2 y2 x y" for each curve, and "Z" after a closed path. With relative set (1), the
 * commands are "m", "l", "c" and "z" and every point is written as an offset from the current
 * point.
 */
public final class PathDataBuilder implements RecordHandler {
    private final byte relative;
    private StringBuilder sb;
    // Whether the current path has its start point yet.
    private boolean started;
    private float lastX;
    private float lastY;
    private float startX;
    private float startY;

    public PathDataBuilder(byte relative) {
        this.relative = relative;
    }

    public String build(ShapeFragment shape) {
        this.sb = new StringBuilder();
        this.lastX = 0.0f;
        this.lastY = 0.0f;
        shape.accept(this);
        return this.sb.toString();
    }

    @Override
    public boolean reset(GeometryPath path) {
        this.started = false;
        return true;
    }

    @Override
    public boolean onBatch(BatchEvent batch) {
        for (int i = 0; i < batch.points.size; i++) {
            long point = batch.points.get(i);
            if (!this.started) {
                moveTo(point);
            } else {
                command('L');
                point(point);
            }
        }
        return true;
    }

    @Override
    public boolean onRecord(RecordEvent record) {
        if (!this.started) {
            moveTo(record.start);
        }
        // The offsets of a relative curve all count from the point it starts at.
        float fromX = this.lastX;
        float fromY = this.lastY;
        command('C');
        coordinates(record.control1, fromX, fromY);
        this.sb.append(' ');
        coordinates(record.control2, fromX, fromY);
        this.sb.append(' ');
        coordinates(record.end, fromX, fromY);
        this.lastX = x(record.end);
        this.lastY = y(record.end);
        return true;
    }

    @Override
    public boolean onEnd(GeometryPath path) {
        if (this.started && path.closed) {
            command('Z');
            // After closing, the current point is the path's start again.
            this.lastX = this.startX;
            this.lastY = this.startY;
        }
        return true;
    }

    private void moveTo(long point) {
        command('M');
        point(point);
        this.started = true;
        this.startX = this.lastX;
        this.startY = this.lastY;
    }

    private void command(char name) {
        if (this.sb.length() > 0) {
            this.sb.append(' ');
        }
        this.sb.append(this.relative != 0 ? Character.toLowerCase(name) : name);
    }

    // Writes the point after the command and makes it the current point.
    private void point(long point) {
        coordinates(point, this.lastX, this.lastY);
        this.lastX = x(point);
        this.lastY = y(point);
    }

    private void coordinates(long point, float fromX, float fromY) {
        float px = x(point);
        float py = y(point);
        if (this.relative != 0) {
            px -= fromX;
            py -= fromY;
        }
        this.sb.append(Crypto.formatLength(px, true)).append(' ').append(Crypto.formatLength(py, true));
    }

    private static float x(long point) {
        return Float.intBitsToFloat((int) point);
    }

    private static float y(long point) {
        return ListUtil.highFloat(point);
    }
}
