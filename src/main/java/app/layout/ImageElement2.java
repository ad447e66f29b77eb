/*
 * A picture shape whose opacity test falls back to the image bytes held by its ShapeElement and
 * caches the result for each image. Its text is stored as a link target in its style record.
 */
package app.layout;

import app.text.ByteKey;
import app.text.ByteSink;
import app.text.ImageReader;
import app.text.NameFilter;
import app.text.RasterImage;

import java.util.HashMap;

public class ImageElement2 extends ShapeBase2 {

    /**
     * Keyed by the hash of the image bytes, so images with equal hashes share one cached flag.
     */
    public HashMap<Integer, Boolean> alphaCache =
        new HashMap<>();
    public ShapeElement shape;
    /** Whether the picture's effects are already applied to its bytes (ShapePropertyAccessor hands it on to the shape it builds). */
    public boolean effectApplied;

    public boolean isEffectApplied() {
        return this.effectApplied;
    }

    @Override
	public final int getKind() { return 2; }

    @Override
	public final boolean isOpaque() {
        boolean baseOpaque = super.isOpaque();
        if (baseOpaque) return true;
        boolean hasAlpha = false;
        if (shape != null && shape.getData() != null) {
            byte[] data = shape.getData();
            ByteKey key = new ByteKey(data);
            int cacheKey = key.hash;
            if (!alphaCache.containsKey(cacheKey)) {
                try {
                    HashMap<Integer, Boolean> s = alphaCache;
                    Integer integer = cacheKey;
                    byte[] bytes = shape.getData();
                    // Formats 2 and 3 are recorded as having alpha without decoding; every other
                    // format is decoded in full just to read the bitmap's alpha flag.
                    int fmt = ImageReader.detectFormat(bytes);
                    if (fmt == 2 || fmt == 3) {
                        s.put(integer, true);
                    } else {
                        ByteSink pn = new ByteSink(bytes, true);
                        s.put(integer, RasterImage.decode(pn,
                            ImageReader.openStream(pn), null,
                            null, true).bitmap.hasAlpha());
                    }
                } catch (Exception e) {
                    // A decode failure is cached as false, so the same bytes are not decoded again
                    // on the next call.
                    alphaCache.put(cacheKey, false);
                }
            }
            hasAlpha = alphaCache.get(cacheKey);
        }
        if (!hasAlpha) return false;
        return true;
    }

    @Override
	public final void setText(String b) {
        super.setText(b);
        // Empty text goes on only when a link already exists, in which case it overwrites that
        // link's target instead of creating style records.
        if (!NameFilter.hasText(b)) {
            if (style == null) return;
            if (style.record == null
                || style.record.primaryStyle == null)
                return;
        }

        if (style == null) {
            // Style, record and link are each created only when missing, and a new record is
            // seeded with the drawing shape's default style.
            style = new ListTypeSpec(0);
        }

        SvgStyleRecord svg = style.record;
        if (svg == null) {
            svg = new SvgStyleRecord(
                ((DrawingShape) state).getDefaultStyle(),
                "");
        }

        LinkData link = svg.primaryStyle;
        if (link == null) {
            link = new LinkData();
        }

        link.target = b;
        svg.primaryStyle = link;
        style.record = svg;
    }

    @Override
	public final ShapeBase2 copyShape(boolean deep,
        Options bd) {
        ImageElement2 result =
            (ImageElement2) super.copyShape(deep, bd);
        if (shape != null) {
            // The ShapeElement is duplicated so the copy and the original do not share one image
            // element.
            result.shape = (ShapeElement)
                shape.duplicate();
        }
        return result;
    }
}
