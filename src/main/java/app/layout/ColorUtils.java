/*
 * Static helpers for CSS colors: reading a numeric color token, converting a hue sextant to an RGB
 * channel, and the system color keywords.
 */
package app.layout;

import app.font.ColorMath;
import app.text.NumberUtil;
import app.text.TableTagSet;

public final class ColorUtils
{

	/**
	 * Returns -Double.MAX_VALUE as a no-value marker when a type check fails. getBestColor is
	 * called twice: in non-legacy mode the first result must have type 17 and the second type 10,
	 * and in legacy mode the second must have type 9.
	 */
	public static double getLengthValue(DocumentWriterBase writer, boolean legacyMode)
	{
		if (!legacyMode && writer.getBestColor().type != 17)
		{
			return -1.7976931348623157E308;
		}

		final CssToken color = writer.getBestColor();
		final int expectedType = legacyMode ? 9 : 10;
		if (color.type != expectedType)
		{
			return -1.7976931348623157E308;
		}

		final CssNumberToken lengthValue = (CssNumberToken)color;
		return lengthValue.value;
	}

	/**
	 * Hue is wrapped only once by 6, so it must lie within -6..12. Hue 2 with n2 0.8 falls in 1..3
	 * and gives round(0.8 × 255) = 204. Hue 4 or above keeps n, and results are capped at 255.
	 */
	public static int hslToRgbChannel(double n, double n2, double hue)
	{
		if (hue < 0.0)
		{
			hue += 6.0;
		}

		if (hue > 6.0)
		{
			hue -= 6.0;
		}

		if (hue < 1.0)
		{
			n = ColorMath.interpolate(n2, n, hue, n);
		}
		else if (hue < 3.0)
		{
			n = n2;
		}
		else if (hue < 4.0)
		{
			n = ColorMath.interpolate(4.0, hue, n2 - n, n);
		}

		return (int)Math.round(NumberUtil.min(n * 255.0, 255.0));
	}

	/**
	 * CSS system color keywords, kept as a set for name lookup.
	 */
	public static final TableTagSet SYSTEM_COLOR_NAMES = new TableTagSet("activeborder", "activecaption", "captiontext", "appworkspace", "background", "buttonface", "threedface", "buttonhighlight", "buttonshadow", "threeddarkshadow", "threedhighlight", "threedlightshadow", "threedshadow", "buttontext", "graytext", "highlight", "highlighttext", "inactiveborder", "inactivecaption", "inactivecaptiontext", "infobackground", "infotext", "menu", "menutext", "scrollbar", "window", "windowframe", "windowtext");

}
