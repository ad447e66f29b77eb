package app.layout;

import app.text.ByteSink;
import app.text.Platform;

public final class EmbeddedBinary extends EmbeddedObject
{
	public byte[] data;
	public int length;

	public EmbeddedBinary(final Platform platform, final String path, final String mime, final ByteSink stream)
	{
		super(platform, path, mime);
		data = stream.toByteArray();
        length = (int) stream.getLength();
	}

	public EmbeddedBinary(final Platform platform, final String path, final String mime, final byte[] data, final int offset, final long length)
	{
		super(platform, path, mime);
		// The array is kept as given (or copied from offset when offset is nonzero), and the long
		// length is cast to int. toStream exposes data from 0 to length.
		this.data = offset != 0 ? java.util.Arrays.copyOfRange(data, offset, offset + (int) length) : data;
		this.length = (int) length;
	}

	@Override
    public final ByteSink toStream()
	{
		return new ByteSink(data, 0, length, false, true);
	}
}
