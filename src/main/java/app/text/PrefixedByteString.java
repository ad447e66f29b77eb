package app.text;

import java.io.IOException;

/**
 * Byte string whose encoding puts one leading byte before the data.
 */
public final class PrefixedByteString extends ByteStringPrimitive {

	@Override
	public final void encode(EncodingOutput arg) throws IOException {
		int len = data.length + 1;
		byte[] bb = new byte[len];
		bb[0] = (byte) leadingByte;
		System.arraycopy(data, 0, bb, 1, len - 1);
		
		// tag 3 with the leading byte and the data
		arg.writeEncoded(3, bb);
	}

	public PrefixedByteString(byte[] bb, int value) {
		super(bb, value);
	}

	@Override
	public final int encodedLength() {
		// The length field for the content, one tag byte, then the leading byte plus the data; 4
		// data bytes make 5 content bytes.
		return EncodingSizes.lengthFieldSize(data.length + 1) 
			+ 1
			+ data.length + 1;
	}

	@Override
	public final boolean isConstructed() {
		return false;
	}
}
