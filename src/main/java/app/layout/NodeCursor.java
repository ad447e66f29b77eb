package app.layout;

import java.util.ArrayList;

public final class NodeCursor extends DocumentWriterBase
{
	public ArrayList<CssToken> items;
	public int index;

	public NodeCursor(ArrayList<CssToken> items2)
	{
		super(3);
		this.items = items2;
		// -1 means before the first item.
		this.index = -1;
	}

	@Override
    public final void flush()
	{
		int n = this.index;
		// Steps back one place so the next getBestColor returns the same item again; it never goes
		// below -1.
		if (n >= 0)
		{
			this.index = --n;
		}
	}

	@Override
    public final CssToken getBestColor()
	{
		// The index stops at size, so calls past the end keep returning END.
		if (this.index < this.items.size())
		{
			++this.index;
		}
		if (this.index < this.items.size())
		{
			return this.items.get(this.index);
		}
		return CssToken.END;
	}
}
