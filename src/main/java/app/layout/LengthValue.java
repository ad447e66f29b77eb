/*
 * A CSS length: a number plus an integer unit code. It can be printed with its unit suffix,
 * converted to points, compared with a tolerance, and built from a merge field's number and unit
 * strings. In appendTo, codes 1 to 9 print as in, cm, mm, pt, pc, px, em, ex and rem, and every
 * other code prints with no suffix.
 */
package app.layout;

import app.font.FontUtils;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.Numbers;

public class LengthValue extends CssValue {

    public LengthValue(final double v, final int u) {
        super(4, v);
		value = v;
		unit = u;
	}

    /** A length of 0 in no unit (a size not given). */
    public LengthValue() {
        this(0.0, 0);
    }

    /**
     * A length from its number and unit as a merge field's image size gives them ("pt" points,
     * "" no unit, "%" a percentage, kept as unit -1); null when the number does not parse.
     */
    public static LengthValue parse(String number, String unit) {
        double value;
        try {
            value = Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        // Any unit other than pt or % falls to unit 0, so parse("12", "cm") gives 12 with no unit.
        switch (unit) {
            case "pt":
                return new LengthValue(value, 4);
            case "%":
                return new LengthValue(value, -1);
            default:
                return new LengthValue(value, 0);
        }
    }

    public LengthValue copy() {
        return new LengthValue(value, unit);
    }

    @Override
    public final double getNumber() {
		return value;
	}

    @Override
    public final void appendTo(final StringBuilder out) {
        final String units;
        switch (unit) {
        case 1:
            units = "in";
            break;
        case 2:
            units = "cm";
            break;
        case 3:
            units = "mm";
            break;
        case 4:
            units = "pt";
            break;
        case 5:
            units = "pc";
            break;
        case 6:
            units = "px";
            break;
        case 7:
            units = "em";
            break;
        case 8:
            units = "ex";
            break;
        case 9:
            units = "rem";
            break;
        default:
            units = "";
        }

        ListUtil.formatString(out, "{0}{1}", Numbers.format(value), units);
	}
	
	@Override
    public int hashCode() {
		// Mixes the unit into the base hash, so equal numbers in different units usually hash
		// apart.
		return super.hashCode() * 397 ^ unit;
	}
	
	@Override
    public final boolean isSameAs(final CssValue v) {
		if (!(v instanceof LengthValue))
			return false;
		
		final LengthValue other = (LengthValue) v;
		// Values within 0.005 count as equal, so 12.004pt matches 12pt. Units must match exactly,
		// so 1in never matches 72pt.
		return NumberUtil.nearlyEqual(value, other.value, 0.005D) && unit == other.unit;
	}

    /**
     * Uses fixed factors: 1in is 72pt, 1pc is 12pt, 1cm is 72/2.54 (about 28.35pt) and 1mm about
     * 2.835pt, while px goes through FontUtils.toPointsFrom96. Points, percentages, em/ex/rem and
     * unitless values come back unchanged, so 2cm gives about 56.69.
     */
    public final double toPoints() {
        switch (unit) {
        case 1:
            return value * 72.0D;
        case 5:
            return value * 12.0D;
        case 2:
            return value * 28.34645669291339D;
        case 3:
            return value * 2.834645669291339D;
        case 6:
            return FontUtils.toPointsFrom96(value);
        }
        return value;
    }

    /**
     * Codes 7 to 9 are em, ex and rem, which toPoints returns unscaled.
     */
    public final boolean isFontRelative() {
        return unit == 7 || unit == 8
            || unit == 9;
    }

    public double value;
    public int unit;
}
