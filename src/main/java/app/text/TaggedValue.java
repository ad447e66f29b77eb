/*
 * Encodes a tagged wrapper around another encodable. Each method opens the content afresh through
 * openUnchecked and toCanonical, so content that parses lazily is parsed again on every call.
 */
package app.text;

import java.io.IOException;

public final class TaggedValue extends TaggedObject {
	public static final byte[] EMPTY_BYTES = new byte[0];

	@Override
	public final void writeTo(EncoderOutput out) throws IOException {
		BodyEncoder body = content.openUnchecked().toCanonical();
		int tag = 160;
		if (this.constructed) {
			// Constructed form writes the body's length before the body itself
			out.writeTag(160, this.tagNo);
			out.writeLength(body.getEncodedLength());
			out.writeEncoded(body);
			return;
		}
		// The non-constructed form takes its tag from the body, 160 when the body is constructed
		// and 128 otherwise, and writes no length of its own.
		out.writeTag(!body.isConstructed() ? 128 : tag, this.tagNo);
		body.writeTo(new EncoderOutput.Sink(out.stream));
	}

	@Override
	public final int getEncodedLength() throws IOException {
		int bodyLength = content.openUnchecked().toCanonical().getEncodedLength();
		if (this.constructed) {
			return LengthUtil.sizeOfTagEncoding(this.tagNo) + LengthUtil.getLength(bodyLength) + bodyLength;
		}
		// No length field is counted here, and one is subtracted from the body length; a body of
		// 10 gives the tag size plus 9.
		return LengthUtil.sizeOfTagEncoding(this.tagNo) + bodyLength - 1;
	}

	@Override
	public final boolean isConstructed() {
		// The value counts as constructed if either the wrapper flag or the canonical body says
		// so.
		return this.constructed || content.openUnchecked().toCanonical().isConstructed();
	}

	public TaggedValue(boolean constructed, int tagNo, Encodable content) {
		super(constructed, tagNo, content);
	}
}
