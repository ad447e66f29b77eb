package app.layout;

import java.util.ArrayList;

/**
 * A structured document tag: its type, the options of that type and the properties found on it,
 * each kept under its numeric id in the order read.
 */
public class SdtElement
{
	public int sdtType;
	public Object options;
	public ArrayList<Integer> propertyIds = new ArrayList<>();
	public ArrayList<SdtProperty> properties = new ArrayList<>();

	public int getSdtType()
	{
		return sdtType;
	}

	/**
	 * Throws with the message when the condition does not hold.
	 */
	public void ensure(boolean condition, String message)
	{
		if (!condition)
			throw new IllegalStateException(message);
	}

	/**
	 * Returns the occurrence-th property stored under id. When there are fewer and exact is false,
	 * the last one under id is returned; otherwise null.
	 */
	public SdtProperty findProperty(int id, int occurrence, boolean exact)
	{
		SdtProperty last = null;
		int count = 0;
		for (int i = 0; i < properties.size(); i++) {
			if (propertyIds.get(i) != id)
				continue;
			if (count == occurrence)
				return properties.get(i);
			last = properties.get(i);
			count++;
		}
		return exact ? null : last;
	}
}
