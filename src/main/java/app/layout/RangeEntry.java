/*
 * Holds a start index, an end index, a range id and an arbitrary attached object as public mutable
 * fields.
 */
package app.layout;

public final class RangeEntry
{

	public RangeEntry(final int startIndex, final int endIndex, final int rangeUid, final Object o)
	{
		m_StartIndex = startIndex;
		m_EndIndex = endIndex;
		m_RangeId = rangeUid;
		m_Obj = o;
	}

	public int m_StartIndex;
	public int m_EndIndex;
	public int m_RangeId;
	public Object m_Obj;

}
