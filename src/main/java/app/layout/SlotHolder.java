/*
 * Stores objects by integer position; getFirst returns slot 0 cast to LayoutElement, or null when
 * slot 0 is absent.
 */
package app.layout;

import app.text.IndexedMap;

public final class SlotHolder
{
	public IndexedMap<Object> slots;

	public SlotHolder (int mode)
	{
		if (mode != 1)
		{
			slots = new IndexedMap<>(0);
			return;
		}
		slots = new IndexedMap<>(0);
	}
	
	public void store (int pos, Object item)
	{
		slots.put (pos, item, false);
	}
	
	public LayoutElement getFirst ()
	{
		if (! slots.containsKey (0)) return null;
		return (LayoutElement) slots.get (0);
	}
}
