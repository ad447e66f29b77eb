package app.layout;

/**
 * A trendline of a chart series. Its properties are kept in settings by id (5 name, 8 shape
 * properties, 10 type, 6 order, 7 period, 3 forward, 0 backward, 4 intercept, 2 display R squared,
 * 1 display equation, 9 label, 11 extensions); an unset id reads as null and writes nothing.
 */
public class Trendline {
    public AttributeArray settings = new AttributeArray();
    /** The series the trendline belongs to. */
    public SeriesData context;

    /** The shape properties (id 8), created on first use. */
    public LeaderLineList shapeProperties() {
        LeaderLineList props = (LeaderLineList) this.settings.get(8);
        if (props == null) {
            props = new LeaderLineList();
            this.settings.set(8, props);
        }
        return props;
    }

    /** A copy with settings of its own, so the copy's properties can change apart. */
    public Trendline copy() {
        Trendline copy = new Trendline();
        copy.settings = this.settings.copy();
        return copy;
    }
}
