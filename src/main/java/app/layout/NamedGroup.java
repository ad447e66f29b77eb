/*
 * Named part whose copy clones the object, then gives the clone a new child list filled with a
 * duplicate of each child.
 */
package app.layout;

import app.text.ListUtil;
import java.util.ArrayList;

public final class NamedGroup extends NamedPart implements Cloneable
{
	public NamedGroup()
	{
		super();
	}

	@Override
	public final String getNameQ()
	{
		return this.name;
	}

	@Override
	public final void setName2(String s)
	{
		this.name = s;
	}

	public final NamedGroup copy()
	{
		NamedGroup r;
		try
		{
			r = (NamedGroup) clone();
		}
		catch (java.lang.CloneNotSupportedException e)
		{
			throw new java.lang.IllegalStateException(e);
		}

		// Without a new list the clone would share this group's children; children must not be
		// null here.
		r.children = new ArrayList<>(this.children.size());

		for (DuplicableValue item : children)
		{
			ListUtil.addAndGetIndex(r.children, item.duplicate());
		}

		return r;
	}

	public ArrayList<DuplicableValue> children;

	public String name;
}
