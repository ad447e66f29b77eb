package app.layout;

/**
 * The format of a series' data points, kept in settings by id: 1 the explosion (-1 when not set),
 * 2 invert if negative, 3 bubble 3D, 4 the marker, 6 the picture options.
 */
public class SeriesStyle {
    public Settings settings = new Settings();

    public int getExplosion() {
        return (Integer) this.settings.getAttr(1);
    }

    /** The picture options, null when not set. */
    public PictureOptions getPictureOptions() {
        return (PictureOptions) this.settings.getAttr(6);
    }
}
