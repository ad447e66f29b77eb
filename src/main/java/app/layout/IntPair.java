package app.layout;

/**
 * Mutable pair of ints; no equals or hashCode is defined, so instances compare by identity.
 */
public final class IntPair
{

	public IntPair(final int index1, final int index2)
	{
		m_Index1 = index1;
		m_Index2 = index2;
	}

	public int m_Index1;
	public int m_Index2;


	/** x in the low 32 bits and y in the high 32 bits. */
	public static long pack(int x, int y)
	{
		return app.text.ObjectUtils.packLong(x, y);
	}
}
