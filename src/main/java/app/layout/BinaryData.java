/*
 * Holds a byte array, stored as given, with a compressed flag.
 */
package app.layout;

public final class BinaryData
{
	public BinaryData(byte[] bytes, boolean isCompressed)
	{
		this.bytes = bytes;
		this.isCompressed = isCompressed;
	}
	public byte[] bytes;
	public boolean isCompressed;
}
