package app.layout;

import app.text.TableStream;
import app.text.RecordReader;

/**
 * Record holding two short values; its record type depends on the kind.
 */
public final class ShortPairRecord extends PacketCodec
{
	public int first;
	public int second;

	public final int kind2;

	public ShortPairRecord(int kind)
	{
		// Record type 0xF014 for kind 1 and 0xF017 for any other kind.
		super(kind != 1 ? 0xF017 : 0xF014, 0);
		this.kind2 = kind;
	}

	/// <summary>
	/// Reads both values from the stream.
	/// </summary>
	/// <param name="reader">The record reader.</param>
	@Override
	public
	final	void				writeTo				(RecordReader					reader) {
		// Despite the name, this reads. Every kind handles the same two shorts, first then second.
		switch (kind2) {
			case 0: {
				first = reader.readShort();
				second = reader.readShort();
				break;
			}
			default: {
				first = reader.readShort();
				second = reader.readShort();
				break;
			}
		}
	}

	/// <summary>
	/// Writes both values to the stream.
	/// </summary>
	/// <param name="writer">The stream writer.</param>
	@Override
	public
	final	void				writeBody			(TableStream						writer) {
		// Writes the same order that writeTo reads, for every kind.
		switch (kind2) {
			case 0:
				writer.writeShort(first);
				writer.writeShort(second);
				break;

			default:
				writer.writeShort(first);
				writer.writeShort(second);
				break;
		}
	}
}
