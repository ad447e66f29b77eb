package app.layout;

/**
 * The format of a series' data points, kept in settings by id: 1 the explosion (-1 when not set),
 * 2 invert if negative, 3 bubble 3D (both false when not set), 4 the marker, 5 the shape
 * properties, 6 the picture options.
 */
public class SeriesStyle {
    public Values settings = new Values();
    /** The settings' own values by id, as ChartSeriesList sets them. */
    public final AttributeStore values = settings.attrs;

    public int getExplosion() {
        return (Integer) this.settings.getAttr(1);
    }

    /** The marker, null when not set. */
    public SeriesMarker getMarker() {
        return (SeriesMarker) this.settings.getAttr(4);
    }

    /** The picture options, null when not set. */
    public PictureOptions getPictureOptions() {
        return (PictureOptions) this.settings.getAttr(6);
    }

    /** The shape properties, created on first use. */
    public LeaderLineList getShapeProperties() {
        LeaderLineList props = (LeaderLineList) this.settings.getAttr(5);
        if (props == null) {
            props = new LeaderLineList();
            this.settings.attrs.set(5, props);
        }
        return props;
    }

    /** The values set by id, over the defaults of the ids that have one. */
    /** The bounds of a point's mark at pos, grown by pad on every side (a mark of no size). */
    public app.text.Bounds offset(long pos, float pad) {
        return app.text.Bounds.translated(new app.text.Bounds(pos, 0L), pad, pad);
    }

    public static class Values {
        public AttributeStore attrs = new AttributeArray();

        public Object getAttr(int id) {
            Object value = this.attrs.get(id);
            if (value != null)
                return value;
            switch (id) {
                case 1:
                    return -1;
                case 2:
                case 3:
                    return Boolean.FALSE;
            }
            return null;
        }
    }

    /** The outline of the shape properties, whose width sizes a marker that has no size of its own. */
    public ParagraphProps paragraph() {
        return getShapeProperties().geometry;
    }
}
