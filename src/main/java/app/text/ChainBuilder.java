/*
 * Collects links in items, and build joins the non-null ones through their next fields in list
 * order.
 */
package app.text;

import java.util.ArrayList;
import java.util.List;

public abstract class ChainBuilder<T extends ChainBuilder.Link<?>>
{
	
	public final List<Link<T>> items;

	public static class Link<T extends Link<?>>
	{
		
		public Link<T> next;

		public Link()
		{
			
		}
	}

	/**
	 * Throws on an empty list and returns null when every item is null; items is cleared
	 * afterwards, so each build starts from an empty list.
	 */
	public final Link<T> build()
	{
		if (items.isEmpty())
			throw new IllegalArgumentException("There are no items to create chain");
		Link<T> firstLink = null;
		Link<T> currentLink = null;
		for (Link<T> item : items)
		{
			@SuppressWarnings("unchecked")
			Link<T> link = item == null ? null : (Link<T>)item;
			if (link == null) continue;
			if (firstLink == null) {
				currentLink = firstLink = link;
			} else {
				currentLink = currentLink.next = link;
			}
		}
		items.clear();
		return firstLink;
	}

	public ChainBuilder()
	{
		items =	new ArrayList<Link<T>>();
	}
}
