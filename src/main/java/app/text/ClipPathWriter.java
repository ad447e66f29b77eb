package app.text;

/**
 * Writes the paths of a fragment as PostScript path operators (moveto, lineto, curveto,
 * closepath), one operator a line, for the clip that follows them.
 */
public final class ClipPathWriter implements RecordHandler {
    public PdfContentWriter writer;
    public boolean pending;
    public long lastPos;

    public ClipPathWriter(PdfContentWriter writer) {
        this.writer = writer;
    }

    public void writePath(ShapeFragment fragment) {
        fragment.accept(this);
    }

    /** A new path opens with a moveto to its first point. */
    @Override
    public boolean reset(GeometryPath path) {
        this.pending = true;
        this.lastPos = 0L;
        return true;
    }

    /** A lineto joins the curve to the previous point when it starts elsewhere. */
    @Override
    public boolean onRecord(RecordEvent record) {
        if (this.pending) {
            writeOperator("moveto", record.start);
            this.pending = false;
        } else if (!ListUtil.isEqual(this.lastPos, record.start)) {
            writeOperator("lineto", record.start);
        }
        writePoint(record.control1);
        this.writer.write(" ");
        writePoint(record.control2);
        this.writer.write(" ");
        writeOperator("curveto", record.end);
        this.lastPos = record.end;
        return true;
    }

    @Override
    public boolean onBatch(BatchEvent batch) {
        for (int i = 0; i < batch.points.size; i++) {
            if (this.pending) {
                writeOperator("moveto", batch.points.get(i));
                this.pending = false;
            } else {
                writeOperator("lineto", batch.points.get(i));
            }
        }
        if (batch.points.size > 0) {
            this.lastPos = batch.points.get(batch.points.size - 1);
        }
        return true;
    }

    @Override
    public boolean onEnd(GeometryPath path) {
        if (!this.pending && path.closed) {
            this.writer.write("closepath");
            this.writer.write("\r\n");
        }
        return true;
    }

    // "x y op" and a line break.
    private void writeOperator(String op, long point) {
        writePoint(point);
        this.writer.write(" ");
        this.writer.write(op);
        this.writer.write("\r\n");
    }

    private void writePoint(long point) {
        this.writer.write(ThreadLocalHolder.formatFloat(Float.intBitsToFloat((int) point)));
        this.writer.write(" ");
        this.writer.write(ThreadLocalHolder.formatFloat(ListUtil.highFloat(point)));
    }
}
