package app.layout;

import app.text.Bounds;
import app.text.ListUtil;
import app.text.UnitConverter;

public final class DpScaler extends BoundsScaler
{
	/**
	 * Returns new bounds with the origin offset by the scaled value and the size of main
	 * unchanged.
	 */
	@Override
	public final Bounds scaleDp(Bounds main, float density)
	{
		float start = main.x;
		// the outlined helper this called, read as its usual centring form (a - b) / c + d
		float scaled = (density - main.width) / 2.0F + start;
		return new Bounds(ListUtil.addFloatBits(main.getLocation(), UnitConverter.pack(scaled - start, 0.0F)), main.getSize());
	}
	
	public DpScaler()
	{
		super(0);
	}
}
