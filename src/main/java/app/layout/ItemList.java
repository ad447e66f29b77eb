/*
 * Holds items keyed by their type in an IndexedMap, plus count, label, locked and sorted fields.
 * copy clones those plain fields, then builds a new map of item copies, so changes to the copy's
 * items leave the original alone. Iteration goes through the map's Walker and cannot remove items.
 */
package app.layout;

import app.text.IndexedMap;
import java.util.Iterator;

public final class ItemList implements Cloneable, Iterable<Item2>
{
	public int count;
	public IndexedMap<Item2> items = new IndexedMap<>(0);
	public String label;
	public boolean locked;
	public boolean sorted;
	
	public ItemList ()
	{
		super();
		sorted = false;
		locked = false;
	}
	
	public final void addItem (Item2 p)
	{
		// Null items are ignored; each item goes under its own type.
		if (p != null) items.put (p.getType (), p, false);
	}
	
	public final ItemList copy ()
	{
		ItemList res;
		try
			{ res = (ItemList) clone (); }
		catch (CloneNotSupportedException ex)
			{ throw new IllegalStateException (ex); }
		// Without a new map the clone would share the original's map.
		res.items = new IndexedMap<>(0);
		for (Item2 item : items.values ()) res.addItem (item.copy ());
		return res;
	}
	
	public ItemList (boolean sorted, boolean locked)
	{
		super();
		this.sorted = sorted;
		this.locked = locked;
	}
	
	public final Item2 itemAt (int index)
	{
		// Passes its argument to the same items.get that get(type) uses.
		return items.get (index);
	}
	
	public final int getCount ()
	{
		return items.size ();
	}
	
	@Override
	public final Iterator<Item2> iterator ()
	{
		return new ItemIterator (this);
	}
	
	/**
	 * remove always throws UnsupportedOperationException.
	 */
	public static final class ItemIterator implements Iterator
	{
		public IndexedMap<Item2>.Walker cursor;
		
		public ItemIterator (ItemList list)
		{
			super();
			IndexedMap<Item2> map = list.items;
			cursor = map.new Walker (map);
		}
		
		@Override
		public final void remove ()
		{
			throw new UnsupportedOperationException ();
		}
		
		@Override
		public final boolean hasNext ()
		{
			return cursor.hasNext ();
		}
		
		@Override
		public final Object next ()
		{
			return cursor.next ();
		}
	}

	/** The item of the type; null when there is none. */
	public final Item2 get (int type)
	{
		return items.get (type);
	}
}
