package app.layout;

import app.text.Bounds;
import app.text.ListUtil;

public final class DpScaler extends BoundsScaler
{
	/**
	 * Returns new bounds with the origin offset by the scaled value and the size of main
	 * unchanged.
	 */
	@Override
	public final Bounds scaleDp(Bounds main, float density)
	{
		float start = main.start;
		float scaled = androidx.core.content.res.a_2.a(density, main.length, 2.0F, start);
		return new Bounds(ListUtil.offset(main.origin, scaled), main.getSize());
	}
	
	public DpScaler()
	{
		super(0);
	}
}
