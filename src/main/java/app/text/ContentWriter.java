/*
 * Serializes path geometry into one of three targets, chosen by the constructor and stored in
 * mode: text path operators on a TextSink, point and operator bytes through a DrawingContext's
 * BinaryWriter, or length-prefixed sections in a PdfDocument. The RecordHandler callbacks are
 * meant to run as reset, then any mix of onRecord and onBatch, then onEnd. pending and lastPos
 * carry state between those calls: pending makes the first point of a path a move, and lastPos
 * lets a line be inserted only when a segment does not start where the previous one ended.
 * beginSection and finishSection reuse the same two fields to mean an open section and its start
 * offset.
 */
package app.text;

public final class ContentWriter implements RecordHandler {
	/**
	 * Set once by the constructor and tested by every switch: 0 takes the text branch, and any
	 * other value takes the default branch.
	 */
	public final int mode;
	public Object target;
	public long lastPos;
	public boolean pending;

	public ContentWriter(TextSink target) {
		this.mode = 0;
		this.lastPos = 0L;
		this.target = target;
	}

	public ContentWriter(DrawingContext target) {
		this.mode = 1;
		this.lastPos = 0L;
		this.target = target;
	}

	public ContentWriter(PdfDocument target) {
		this.mode = 2;
		this.target = target;
	}

	@Override
	public boolean reset(GeometryPath path) {
		switch (mode) {
			case 0:{
				pending = true;
				lastPos = 0;
			}
			return true;
			default:{
				pending = true;
				lastPos = 0;
			}
			return true;
		}
	}

	@Override
	public boolean onRecord(RecordEvent record) {
		switch (mode) {
			case 0:{
				if (pending) {
					writeMoveTo(record.start);
					pending = false;
				} else if (!ListUtil.isEqual(lastPos, record.start)) {
					writeLineTo(record.start);
				}
				// A curve is written as control1, control2 and end, separated by spaces and
				// followed by the c operator; it matches what writeTriple does in text mode.
				long[] coords = { record.control1, record.control2, record.end };
				int i = 0;
				while (i < 3) {
					((TextSink) target).writePoint(coords[i]);
					if (i < 2) {
						((TextSink) target).out.write(" ");
					}
					i++;
				}
				((TextSink) target).out.write(" c ");
				lastPos = record.end;
			}
			return true;
			default:{
				if (pending) {
					writeMoveTo(record.start);
					pending = false;
				} else if (!ListUtil.isEqual(lastPos, record.start)) {
					writeLineTo(record.start);
				}
				writeTriple(new long[] { record.control1, record.control2, record.end });
				lastPos = record.end;
			}
			return true;
		}
	}

	@Override
	public boolean onBatch(BatchEvent batch) {
		switch (mode) {
			case 0:{
				if (batch.points.size > 0) {
					// With pending set, only index 0 is a move and each later index is a line, so
					// points A, B, C give "A m", "B l", "C l". Without pending, all three are
					// lines. An empty batch writes nothing and leaves lastPos unchanged.
					for (int i = 0; i < batch.points.size; ++i) {
						if (pending) {
							writeMoveTo(batch.points.get(0));
							pending = false;
						} else {
							writeLineTo(batch.points.get(i));
						}
					}
					lastPos = batch.points.get(batch.points.size - 1);
				}
			}
			return true;
			default:{
				if (batch.points.size > 0) {
					for (int i = 0; i < batch.points.size; ++i) {
						if (pending) {
							writeMoveTo(batch.points.get(0));
							pending = false;
						} else {
							writeLineTo(batch.points.get(i));
						}
					}
					lastPos = batch.points.get(batch.points.size - 1);
				}
			}
			return true;
		}
	}

	@Override
	public boolean onEnd(GeometryPath path) {
		switch (mode) {
			case 0:{
				// A path is closed only when at least one point was written (pending cleared) and
				// the path is marked closed, so an empty path emits no close operator.
				if (!pending && path.closed) {
					PdfWriter out = ((TextSink) target).out;
					out.write("h");
					out.write(" ");
				}
			}
			return true;
			default:{
				if (!pending && path.closed) {
					((BinaryWriter) ((DrawingContext) target).writer).writeOperator((byte) -124);
				}
			}
			return true;
		}
	}

	public void writeMoveTo(long pos) {
		switch (mode) {
			case 0:{
				((TextSink) target).writePoint(pos);
				((TextSink) target).out.write(" m ");
			}
			break;
			default:{
				((BinaryWriter) ((DrawingContext) target).writer).writePoint(pos);
				((BinaryWriter) ((DrawingContext) target).writer).writeAttribute((byte) 76);
				((BinaryWriter) ((DrawingContext) target).writer).writeOperator((byte) 107);
			}
			break;
		}
	}

	public void writeLineTo(long pos) {
		switch (mode) {
			case 0:{
				((TextSink) target).writePoint(pos);
				((TextSink) target).out.write(" l ");
			}
			break;
			default:{
				((BinaryWriter) ((DrawingContext) target).writer).writePoint(pos);
				((BinaryWriter) ((DrawingContext) target).writer).writeAttribute((byte) 69);
				((BinaryWriter) ((DrawingContext) target).writer).writeOperator((byte) -101);
			}
			break;
		}
	}

	public void writeTriple(long[] coords) {
		int mode = this.mode;
		switch (mode) {
			case 0:{
				for (int i = 0; i < 3; ++i) {
					((TextSink) target).writePoint(coords[i]);
					if (i < 2) {
						((TextSink) target).out.write(" ");
					}
				}
				((TextSink) target).out.write(" c ");
			}
			break;
			default:{
				((BinaryWriter) ((DrawingContext) target).writer).writePoint(coords[0]);
				((BinaryWriter) ((DrawingContext) target).writer).writeAttribute((byte) 81);
				((BinaryWriter) ((DrawingContext) target).writer).writePoint(coords[1]);
				((BinaryWriter) ((DrawingContext) target).writer).writeAttribute((byte) 82);
				((BinaryWriter) ((DrawingContext) target).writer).writePoint(coords[2]);
				((BinaryWriter) ((DrawingContext) target).writer).writeAttribute((byte) 69);
				((BinaryWriter) ((DrawingContext) target).writer).writeOperator((byte) -109);
			}
			break;
		}
	}

	/**
	 * Writes a section header with the same short, short, int, int layout that beginSection uses,
	 * but with fixed values, followed by the record. Needs the PdfDocument target.
	 */
	public void writeHeader(PathRecord record) {
		((PdfDocument) target).recordWriter.data.writeShort((short) 16428);
		((PdfDocument) target).recordWriter.data.writeShort((short) 0);
		((PdfDocument) target).recordWriter.data.writeInt(36);
		((PdfDocument) target).recordWriter.data.writeInt(24);
		((PdfDocument) target).recordWriter.writeRecord(record);
	}

	/**
	 * Opens a section unless one is already open. A second call before finishSection is ignored.
	 * lastPos keeps the stream offset of the header, so finishSection can patch its two size
	 * fields.
	 */
	public void beginSection(int kind, short flags) {
		if (pending) {
			return;
		}
		pending = true;
		lastPos = ((PdfDocument) target).stream.position();
		((PdfDocument) target).recordWriter.data.writeShort((short) kind);
		((PdfDocument) target).recordWriter.data.writeShort(flags);
		// size placeholders, patched in finishSection
		((PdfDocument) target).recordWriter.data.writeInt(0);
		((PdfDocument) target).recordWriter.data.writeInt(0);
	}

	public void finishSection() {
		if (!pending) {
			return;
		}
		pending = false;
		long end = ((PdfDocument) target).stream.position();
		// The length counts the whole section, header included. A section opened at offset 100 and
		// finished at 160 gets 60 and 48 written at offset 104, just after the two shorts, and
		// then the stream returns to 160.
		int len = (int) (end - lastPos);
		((PdfDocument) target).stream.seek(lastPos + 4);
		((PdfDocument) target).recordWriter.data.writeInt(len);
		((PdfDocument) target).recordWriter.data.writeInt(len - 12);
		((PdfDocument) target).stream.seek(end);
	}
}
