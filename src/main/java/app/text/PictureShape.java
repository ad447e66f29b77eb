package app.text;

/**
 * An image drawn at a position and size (each packed as two floats), from encoded image bytes,
 * cropped as the source says.
 */
public class PictureShape implements app.core.Node {
    public long position;
    public long size;
    public byte[] data;
    public ImageSource source;
    // What identifies the image data in caches; null when the data has none.
    public Object key;

    public PictureShape(long position, long size, byte[] data, ImageSource source) {
        this.position = position;
        this.size = size;
        this.data = data;
        this.source = source;
    }

    // An image shown whole.
    public PictureShape(long position, long size, byte[] data) {
        this(position, size, data, null);
    }

    // The outline of the image: one closed rectangle at its position and size.
    public ShapeFragment getGeometry() {
        float x = Float.intBitsToFloat((int) this.position);
        float y = Float.intBitsToFloat((int) (this.position >>> 32));
        float width = Float.intBitsToFloat((int) this.size);
        float height = Float.intBitsToFloat((int) (this.size >>> 32));
        BatchEvent sides = new BatchEvent();
        sides.points.add(UnitConverter.pack(x, y));
        sides.points.add(UnitConverter.pack(x + width, y));
        sides.points.add(UnitConverter.pack(x + width, y + height));
        sides.points.add(UnitConverter.pack(x, y + height));
        GeometryPath path = new GeometryPath();
        path.closed = true;
        path.segments.add(sides);
        ShapeFragment geometry = new ShapeFragment();
        geometry.paths.add(path);
        return geometry;
    }

    // How the image fills its area, as the document gives it.
    public int fitMode;

    public Bounds getBounds() {
        return new Bounds(Float.intBitsToFloat((int) this.position), ListUtil.highFloat(this.position),
                Float.intBitsToFloat((int) this.size), ListUtil.highFloat(this.size));
    }

    public int getFitMode() {
        return this.fitMode;
    }
}
