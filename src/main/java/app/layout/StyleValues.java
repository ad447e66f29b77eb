package app.layout;

import app.text.CultureInfo;
import app.text.HorizontalMetrics;
import errors.CultureNotFoundException;

/**
 * The tables and converters the readers of OpenDocument text properties share.
 */
public final class StyleValues {
    /** Reads text positions in half-points. */
    public static final LengthUnits unitConverter = new LengthUnits(2);

    /**
     * The line styles of underlines and strike-throughs by name: dotted 103, wave 120, dash 121,
     * long-dash 122, dot-dash 123, dot-dot-dash 124. Solid and none have no code of their own.
     */
    public static final HorizontalMetrics markerTable = new HorizontalMetrics(6);

    /** The same table of line styles, under the name the angle reader takes it by. */
    public static final HorizontalMetrics metrics = markerTable;

    static {
        markerTable.put("dotted", 103);
        markerTable.put("wave", 120);
        markerTable.put("dash", 121);
        markerTable.put("long-dash", 122);
        markerTable.put("dot-dash", 123);
        markerTable.put("dot-dot-dash", 124);
    }

    /**
     * The language of a tag such as "en-US", by its Windows language id when the tag names a
     * known culture; an unknown tag is kept as it is.
     */
    public static Object toValue(String tag) {
        try {
            return CultureInfo.getCultureByName(tag).getLcid();
        } catch (CultureNotFoundException e) {
            return tag;
        }
    }
}
