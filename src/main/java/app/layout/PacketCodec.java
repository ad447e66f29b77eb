package app.layout;

import app.text.DataDump;
import app.text.PacketHeader;
import app.text.RecordReader;
import app.text.SimilarityMatcher;
import app.text.TableStream;

/**
 * Base class for packets that are written as a header followed by a body.
 */
public abstract class PacketCodec {
	public PacketCodec(int t, int m) {
		this();
		// The header's type and flags are set here; its size is set only when the packet is
		// written.
		header.type = t;
		header.flags = m;
	}

	public PacketCodec() {
		header = new PacketHeader();
	}

	/**
	 * Writes the packet body to the given <code>TableStream</code>.
	 * 
	 * @param os
	 *            the <code>TableStream</code> to write to
	 */
	public abstract void writeBody(TableStream os);

	public abstract void writeTo(RecordReader os);

	/**
	 * Writes this packet to the given <code>TableStream</code>: the header, the
	 * body, and then the header again with the body size filled in.
	 * 
	 * @param os
	 *            the <code>TableStream</code> to write to
	 * @return the length written to <code>os</code>
	 */
	public final int writeWithLength(TableStream os) {
		int postHeaderPosition, packetEndPostion;

		int packetStartPosition = (int) os.getStream().position();

		// First, write the header; it is written again once the body size is known.
		header.write(os);
		postHeaderPosition = (int) os.getStream().position();

		// Next, write the packet body.
		writeBody(os);
		packetEndPostion = (int) os.getStream().position();

		// Finally, back fill the header with the length info
		header.size = packetEndPostion - postHeaderPosition;
		// The second header write must take the same number of bytes as the first, or it would
		// overwrite the start of the body.
		os.getStream().seek(packetStartPosition, 0);
		header.write(os);
		// Seeking back to the end makes later writes follow the packet.
		os.getStream().seek(packetEndPostion, 0);

		return packetEndPostion - packetStartPosition;
	}

	/**
	 * @return the class name, header and data of this packet formatted as a
	 *         String
	 */
	@Override
	public String toString() {
		String str = SimilarityMatcher
				.format("{0}, Header:{1}, Data:{2}", getClass().getName(),
						header.toString(), DataDump
								.toText(null));
		return str;
	}

	/** Header written before the body. */
	public PacketHeader header;

	public Owner kind;

}
