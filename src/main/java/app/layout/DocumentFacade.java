/*
 * Wraps a drawing shape and exposes its picture data through an ImageDataCore chosen at
 * construction by the shape's kind. Data reads and writes, link path, bounds and type code go to
 * that core, while crop margins and attribute get/set go straight to the shape. The bounds and the
 * view are created lazily and then reused. Static helpers convert a 0–1 percentage to and from a
 * scale factor or a centred offset.
 */
package app.layout;

import app.font.PathUtils;
import app.text.ByteStream;
import app.text.ImageReader;
import app.text.ImageSource;
import app.text.ImageTypes;
import app.text.LookupTable;
import java.util.Objects;

public class DocumentFacade implements ShapeAttributeSource {
    /**
     * Fixed mapping filled once in the static block and handed out as is by getAttributes.
     */
    public static LookupTable<Integer, Integer> contentKindCodes;
    public ImageDataCore _engine;
    public DrawingShape _ss;
    public FacadeView _view;

    static {
        contentKindCodes = new LookupTable<>();
        contentKindCodes.put(3, 4106);
        contentKindCodes.put(1, 4107);
        contentKindCodes.put(0, 4108);
        contentKindCodes.put(2, 4109);
    }

    public DocumentFacade(DrawingShape shape, StyleContext context) {
        this._ss = shape;
        // Shape kind 1 gets a PrimaryImageStore and every other kind a DefaultImageStore, both
        // with the same settings.
        this._engine = this._ss.shapeKind == 1
                ? new ImageDataCore(context, new PrimaryImageStore(this._ss, 1), new ImageSettings(4))
                : new ImageDataCore(context, new DefaultImageStore(this._ss, 1), new ImageSettings(4));
    }

    public ImageSize getBounds() {
        ImageDataCore engine = this._engine;
        // The size is read from the image bytes on the first call and cached on the core; with no
        // image the cached size is 0 by 0.
        if (engine.cachedSize == null) {
            engine.cachedSize = engine.hasImage() ? new ImageSize(ImageReader.readInfo(engine.getBytes())) : new ImageSize(0, 0);
        }
        return engine.cachedSize;
    }

    @Override
    @Deprecated
    public void setValue(int i, Object obj) {
        this._ss.properties.set(i, obj);
    }

    public String getText() {
        return this._engine.source.getPath();
    }

    @Override
    @Deprecated
    public Object getValue(int i) {
        return this._ss.getAttribute(i);
    }

    public boolean hasContent() {
        ImageDataCore engine = this._engine;
        // Content counts as present when the core reports either image data or a link.
        return engine.hasImage() || engine.isLink();
    }

    public boolean isLinkedOnly() {
        ImageDataCore engine = this._engine;
        return engine.isLink() && !engine.hasImage();
    }

    public void setText(String text) {
        this._engine.source.setPath(text);
    }

    /**
     * Any exception from setBytes is swallowed and reported only as a false result.
     */
    public final boolean tryWrite(byte[] buf) {
        ImageDataCore engine = this._engine;
        Objects.requireNonNull(engine);
        boolean z = false;
        try {
            engine.setBytes(buf);
            z = true;
        } catch (Exception e) {
        }
        return z;
    }

    public final byte[] toBytes() {
        ImageDataCore engine = this._engine;
        return DocUtils.getImageData(engine.source.getPath(), engine.owner);
    }

    public final void writeFrom(ByteStream stream) {
        ImageDataCore engine = this._engine;
        Objects.requireNonNull(engine);
        engine.setBytes(PathUtils.readAllBytes(stream));
    }

    public final ImageSource getMargins() {
        return new ImageSource(this._ss.getCrop().getLeft(), this._ss.getCrop().getTop(), this._ss.getCrop().getRight(), this._ss.getCrop().getBottom());
    }

    /**
     * Maps 0..0.5 linearly to 0..1 and above 0.5 to 0.5/(1-p), so 0.25 gives 0.5, 0.75 gives 2.0
     * and exactly 1.0 gives Double.MAX_VALUE; anything outside 0..1 throws.
     */
    public static double percentToScale(double percent) {
        if (percent < 0.0d || percent > 1.0d) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: percent");
        } else if (percent <= 0.5d) {
            return percent * 2.0d;
        } else {
            return percent < 1.0d ? 0.5d / (1.0d - percent) : Double.MAX_VALUE;
        }
    }

    /**
     * Inverse of percentToScale: a scale of 0.6 gives 0.3, and a scale of 2.0 gives (2.0-0.5)/2.0
     * = 0.75.
     */
    public static double scaleToPercent(double scale) {
        return scale <= 1.0d ? scale / 2.0d : (scale - 0.5d) / scale;
    }

    /**
     * Shifts a 0..1 percentage into -0.5..0.5, so 0.8 gives 0.3; fromCenteredOffset undoes it.
     */
    public static double toCenteredOffset(double percent) {
        if (percent < 0.0d || percent > 1.0d) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: percent");
        }
        return percent - 0.5d;
    }

    public static double fromCenteredOffset(double brightness) {
        if (brightness < -0.5d || brightness > 0.5d) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: escherBrightness");
        }
        return brightness + 0.5d;
    }

    public final boolean isVisible() {
        return this._engine.hasImage();
    }

    public FacadeView getView() {
        if (this._view == null) {
            this._view = new FacadeView(this);
        }
        return this._view;
    }

    public byte[] getData() {
        return this._engine.getBytes();
    }

    public int getCode() {
        return ImageTypes.toPublic(this._engine.getType());
    }

    @Override
    @Deprecated
    public LookupTable<Integer, Integer> getAttributes() {
        return contentKindCodes;
    }

    @Override
    @Deprecated
    public Object getItem(int i) {
        return this._ss.properties.getDefaultValue(i);
    }

    public boolean isComplete() {
        return this._engine.isLink();
    }
}
