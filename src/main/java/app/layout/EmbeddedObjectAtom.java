/*
 * Reads and writes a record whose body is a 16-byte class id, an int length and then that many
 * payload bytes. readBody skips the stored class id, and writeBody always writes the fixed CLSID.
 */
package app.layout;

import app.text.ByteStream;
import app.text.Guid;
import app.text.RecordInput;
import app.text.TableStream;

public final class EmbeddedObjectAtom extends Atom {

	public static Guid CLSID = new Guid("{937c1a34-151d-4610-9ca6-a8cc9bdb5d83}");

	public byte[] data;

	public EmbeddedObjectAtom(int version, int instance) {
		super(version, instance);
	}

	@Override
	public final void readBody(RecordInput stream) {
		// the class id is read and skipped
		new Guid(stream.readBytes(16));
		int size=stream.readInt();
		// The byte count comes straight from the stream's length field.
		data=stream.readBytes(size);
	}


	/**
	 * Constructs an EmbeddedObjectAtom with the given data payload
	 */
	public EmbeddedObjectAtom(byte[] document) {
		// The second argument is the payload length plus 20, covering the 16 class-id bytes and a
		// 4-byte length int; a 100-byte document gives 120.
		super(1792,(document.length+20));
		data=document;
	}

	@Override
	public final void writeBody(TableStream ta) {
		byte[] clsid=CLSID.toByteArray();
		((ByteStream) ta.output).write(clsid,0,clsid.length);
		ta.writeInt(data.length);
		ta.writeBytes(data);
	}


}
