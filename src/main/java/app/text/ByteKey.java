/*
 * Digests a byte array with a HashEngine, hashes the digest with a multiply-by-31 rule, and keeps
 * every fourth digest byte as a Guid; equals relies only on that hash, while contentEquals also
 * compares the digest bytes.
 */
package app.text;

import app.util.Digests;

public final class ByteKey
{
	
	public static ByteKey EMPTY;

	public Guid key;

	public byte[] data;

	public int hash;

	public final byte[] getBytes()
	{
		
		return key.toByteArray();
	}

	public static boolean contentEquals(ByteKey lhs, ByteKey rhs)
	{
		
		if (!lhs.equals(rhs))
			return false;
		
		if (lhs.data.length != rhs.data.length)
			return false;
		
		for (int i = 0; i < lhs.data.length; ++i)
			if (lhs.data[i] != rhs.data[i])
				return false;
		
		return true;
	}

	@Override
	public final boolean equals(Object obj)
	{
		
		if (obj == null) return false;
		ByteKey other;
		try {
			other = (ByteKey)obj;
		} catch (ClassCastException e) {
			return false;
		}
		
		return hash == other.hashCode();
	}

	@Override
	public final int hashCode()
	{
		
		return hash;
	}

	public ByteKey(byte[] key)
	{
		byte[] keyBuffer = Defaults.data;
		HashEngine cipher = new HashEngine(5);
		data = key != null ? Digests.digestPrefix(cipher, key, key.length) : EMPTY.data;
		hash = 0;
		if (data != null)
		{
			int n1 = data.length;
			// Bytes count as unsigned: a digest of {1, 2} gives (1*31+1)*31+2 = 994.
			hash = 1;
			for (int i2 = 0; i2 < n1; i2++)
				hash = hash * 31 + (data[i2] & 0xFF);
		}
		// Every fourth byte of the data forms the 16-byte key
		byte[] guidBytes = new byte[16];
		// A digest of up to 64 bytes fits the 16 slots; a shorter one leaves the trailing slots
		// zero.
		for (int j = 0, i = 0; j < data.length; j += 4, i += 1)
			guidBytes[i] = data[j];
		
		this.key = new Guid(guidBytes);
	}

	static
	{
		EMPTY = new ByteKey(new byte[0]);
	}
}
