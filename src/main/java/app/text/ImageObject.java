package app.text;

/**
 * An image a metafile defines: a bitmap (type 1), either a compressed image file or raw pixels of
 * a pixel format, or a metafile (type 2; metafile types 3 to 5 are enhanced metafiles). Drawn, it
 * is a group in its own pixel space, built once and kept in cachedGroup.
 */
public final class ImageObject {
    // Pixel formats of raw bitmaps: 32 bits with alpha, 32 bits without, 24 bits.
    private static final int ARGB32 = 0x26200A;
    private static final int RGB32 = 0x22009;
    private static final int RGB24 = 0x21808;

    public final LayoutState layout;
    public final int type;
    public int width;
    public int height;
    public int stride;
    public int pixelFormat;
    public boolean compressed;
    public int metafileType;
    public byte[] data;
    public ShapeGroup cachedGroup;

    public ImageObject(LayoutState layout, int type) {
        this.layout = layout;
        this.type = type;
    }

    /** The group drawing the image; empty, with a message, for what can't be drawn. */
    public ShapeGroup buildGroup() {
        ShapeGroup group = new ShapeGroup();
        RenderSession session = (RenderSession) this.layout.bindings;
        if (this.type == 1) {
            byte[] image = this.compressed ? this.data : encodePixels();
            if (image == null) {
                session.log.report(2, 3, "Bitmap with '{0}' pixel format is not supported.", this.pixelFormat);
                return group;
            }
            group.add(new PictureShape(0L, UnitConverter.pack(this.width, this.height), image));
            return group;
        }
        if (this.type == 2 && this.metafileType >= 3 && this.metafileType <= 5) {
            InputSource source = new InputSource(new ByteSink(this.data, false), 0);
            group.add(new MetafileRenderer(source, session).parse());
            return group;
        }
        session.log.report(2, 3, "Image with '{0}' type is not supported.", this.type);
        return group;
    }

    /** The raw pixels as a PNG file; null for a pixel format that isn't read. */
    private byte[] encodePixels() {
        int bytesPerPixel;
        switch (this.pixelFormat) {
        case ARGB32:
        case RGB32:
            bytesPerPixel = 4;
            break;
        case RGB24:
            bytesPerPixel = 3;
            break;
        default:
            return null;
        }
        RasterImage image = new RasterImage(this.width, this.height, 96, 96);
        int[] row = new int[this.width];
        for (int y = 0; y < this.height; y++) {
            int at = y * this.stride;
            for (int x = 0; x < this.width; x++) {
                int p = at + x * bytesPerPixel;
                int b = this.data[p] & 255;
                int g = this.data[p + 1] & 255;
                int r = this.data[p + 2] & 255;
                int a = this.pixelFormat == ARGB32 ? this.data[p + 3] & 255 : 255;
                row[x] = a << 24 | r << 16 | g << 8 | b;
            }
            image.bitmap.setPixels(row, 0, this.width, 0, y, this.width, 1);
        }
        ByteSink out = new ByteSink(0);
        image.save(out, 3);
        return out.toByteArray();
    }
}
