/*
 * Pairs an integer code with the value and StyleFlags kept by StyleNode2. isInherited returns
 * false, and cloneValue and copy both duplicate the object through clone(), rethrowing the
 * unexpected CloneNotSupportedException as IllegalStateException.
 */
package app.layout;

import app.core.StyleFlags;

public class AttributeValue extends StyleNode2 implements InheritableValue, Cloneable
{
	public int code;

	@Override
	@Deprecated
	public boolean isInherited()
	{
		return false;
	}	
	
	@Override public InheritableValue cloneValue()
	{
		final AttributeValue c;
		try
		{
			c = (AttributeValue)clone();
		}
		catch(CloneNotSupportedException e)
		{
			throw new IllegalStateException(e); // must be cloneable
		}
		return c;
	}
	
	public final AttributeValue copy()
	{
		final AttributeValue c;
		try
		{
			c = (AttributeValue) clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e); // must be cloneable
		}
		
		return c;
	}
	
	/**
	 * Leaves the inherited value empty and its flags at StyleFlags.EMPTY.
	 */
	public AttributeValue(int code)
	{
		super("", StyleFlags.EMPTY);
		
		this.code = code;
	}
	
	public AttributeValue(int code, String value, StyleFlags props)
	{
		super(value, props);
		this.code = code;
	}
}
