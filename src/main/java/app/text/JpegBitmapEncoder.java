/*
 * Encodes an Android Bitmap as JPEG at quality 100 into a reusable ByteSink, then copies the bytes
 * into the cache's stream and returns their count. setSource fixes the encode parameters to
 * compression 3 with 2x2 subsampling and no color map. The byte-array readBytes path always
 * throws.
 */
package app.text;

import android.graphics.Bitmap;

public final class JpegBitmapEncoder extends BitmapEncoder {

	public final ByteSink sink;

	public JpegBitmapEncoder() {
		super(2);
		sink = new ByteSink(0);
	}

	@Override
	public final void setSource(EncodeParams param) {
		this.source = param;
		param.setColorMap(null);
		param.setExtraSamples(new char[0]);
		param.compression = 3;
		param.subsampling = new char[]{2, 2};
		param.positioning = new char[]{1};
		param.referenceValues = new long[0][];
	}

	@Override
	public final int readBytes(byte[] data, int off, int dataType, int width,
			int[] bandOffsets, int pixelStride) {
		throw new UnsupportedOperationException("Use int encode(Bitmap raster, int off, int width, int height, int[] bitsPerSample, int scanlineStride) method");
	}

	@Override
	public final int addBitmap(Bitmap raster) {
		// Rewinds and truncates the sink, so each call holds only this bitmap's bytes.
		sink.seek(0L);
		sink.setLength(0L);
		raster.compress(Bitmap.CompressFormat.JPEG, 100, new StreamAdapter(sink));
		// The bitmap is recycled here, so callers must not use it afterwards.
		raster.recycle();

		final long len = sink.getLength();
		// cache must be a StreamHolder whose stream is a ByteStream.
		sink.writeTo((ByteStream) ((StreamHolder) cache).stream);
		return (int) len;
	}
}
