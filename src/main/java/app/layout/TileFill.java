/*
 * Describes a tiled image fill: flip picks the brush tile mode, the scale and translate values
 * adjust the tile, and alignment chooses one of nine anchor spots in the target bounds. render
 * composes the brush transform in a fixed order: pixel-to-point conversion and scale first, then
 * the alignment offset, then the translation. equals, hashCode and copy cover the same six fields,
 * and applyTo writes them as an a:tile element.
 */
package app.layout;

import app.text.Bounds;
import app.text.HashUtil;
import app.text.ImageInfo;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.PathRecord;
import app.text.UnitConverter;
import app.text.ImageBrush;
import app.font.PathUtils;
import app.util.PointMath;

public class TileFill implements FillModeWriter {
    public int alignment;
    public double translateX;
    public double scaleX;
    public double translateY;
    public double scaleY;
    public int flip;

    @Override
    public final int priority() {
        return 2;
    }

    public TileFill() {
        super();
        scaleX = 1;
        scaleY = 1;
    }

    @Override
    public final FillModeWriter copy() {
        final TileFill lt1 = new TileFill();
        lt1.alignment = alignment;
        lt1.translateX = translateX;
        lt1.scaleX = scaleX;
        lt1.translateY = translateY;
        lt1.scaleY = scaleY;
        lt1.flip = flip;
        return lt1;
    }

    @Override
    public final void render(ImageBrush path, ByteArrays target, ImageInfo orig) {
        // Flip values 0 to 3 pass through unchanged as the tile mode; anything else throws.
        switch (flip) {
        case 0:
            path.tileMode = 0;
            break;
        case 1:
            path.tileMode = 1;
            break;
        case 2:
            path.tileMode = 2;
            break;
        case 3:
            path.tileMode = 3;
            break;
        default:
            throw new IllegalArgumentException();
        }

        var s = new PathRecord();
        // 72 / resolution turns pixels into points, e.g. 96 per inch gives 0.75, so a 300-pixel
        // image spans 225 points before scaling.
        s.scaleWithOrder((float) (1.0 / orig.resolutionX * 72.0),
                     (float) (1.0 / orig.resolutionY * 72.0), 0);
        s.scaleWithOrder((float) scaleX,
                     (float) scaleY, 0);
        path.getTransform().multiply(s, 1);

        var imageWidth = orig.getWidthInPoints();
        var imageHeight    = orig.getHeightInPoints();
        var imageSize = new PathRecord();
        imageSize.scaleWithOrder((float) scaleX,
                     (float) scaleY, 0);

        // The rectangle runs from the origin to the scaled image extent, e.g. 200 by 100 points at
        // scale 0.5 gives 100 by 50.
        var imageRect = PathUtils.createPolygonRect(
            new long[]{imageSize.transformPoint(UnitConverter.pack(0f,       0f)),
                                imageSize.transformPoint(UnitConverter.pack(imageWidth + 0f,
                                                           imageHeight + 0f))});

        var imageC   = imageRect.getCenter();
        final Bounds bounds = target.bounds;
        final float width = bounds.width;
        final float height = bounds.height;
        // Packed points keep X in the low 32 bits and Y in the high bits, which the cases below
        // unpack.
        var targetC = PointMath.scaledPoint(height, 2f,       0f, width / 2f + 0f);

        float x, y;
        // The cases form a 3 by 3 grid. By case mod 3, x is 0, centred, or width minus image
        // width; by case / 3, y is 0, centred, or height minus image height. E.g. case 5 with
        // width 500 and image width 100 gives x = 400 and a centred y.
        switch (alignment) {
            case 0:
                x = 0;
                y = 0;
                break;
            case 1:
                x = Float.intBitsToFloat((int) targetC) - Float.intBitsToFloat((int) imageC);
                y = 0;
                break;
            case 2:
                x = width + 0       - imageRect.width;
                y = 0;
                break;
            case 3:
                x = 0;
                y = ListUtil.highFloat(targetC) - ListUtil.highFloat(imageC);
                break;
            case 4:
                x = Float.intBitsToFloat((int) targetC) - Float.intBitsToFloat((int) imageC);
                y = ListUtil.highFloat(targetC) - ListUtil.highFloat(imageC);
                break;
            case 5:
                x = width + 0       - imageRect.width;
                y = ListUtil.highFloat(targetC) - ListUtil.highFloat(imageC);
                break;
            case 6:
                x = 0;
                y = height + 0       - imageRect.height;
                break;
            case 7:
                x = Float.intBitsToFloat((int) targetC) - Float.intBitsToFloat((int) imageC);
                y = height + 0       - imageRect.height;
                break;
            case 8:
                x = width + 0       - imageRect.width;
                y = height + 0       - imageRect.height;
                break;
            default:
                throw new IllegalArgumentException();
        }

        // Alignment is applied before the translate offsets, which are multiplied in last.
        path.getTransform().translateWithOrder(x, y, 1);

        final var translate = new PathRecord();
        translate.translateWithOrder((float) translateX, (float) translateY,
                    1);
        path.getTransform().multiply(translate, 1);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) { return true; }
        if (!ListUtil.sameClass(this, other)) { return false; }
        final TileFill lt1 = (TileFill) other;
        return lt1.alignment == this.alignment &&
            lt1.flip == this.flip &&
            NumberUtil.isEqual(lt1.translateX, this.translateX) &&
            NumberUtil.isEqual(lt1.scaleX, this.scaleX) &&
            NumberUtil.isEqual(lt1.translateY, this.translateY) &&
            NumberUtil.isEqual(lt1.scaleY, this.scaleY);
    }

    @Override
    public int hashCode() {
        // XOR of the field hashes; the leading 0 has no effect.
        return 0 ^ this.alignment ^
            HashUtil.hash(this.translateX) ^
            HashUtil.hash(this.scaleX) ^
            HashUtil.hash(this.translateY) ^
            HashUtil.hash(this.scaleY) ^
            this.flip;
    }

    @Override
    public final void applyTo(XmlWriter2 xw) {
        // Writer mode 2 switches the scale text format through ScaleFormat.
        boolean altFormat = xw.mode == 2;
        xw.startElement("a:tile");
        xw.writeDoubleAttr("tx", translateX);
        xw.writeDoubleAttr("ty", translateY);
        xw.writeAttr("sx", ScaleFormat.format(scaleX, altFormat));
        xw.writeAttr("sy", ScaleFormat.format(scaleY, altFormat));
        // A flip value without a name writes an empty string.
        xw.writeAttr("flip", Units.flipValues.getName(flip, ""));
        xw.writeAttr("algn", Units.alignmentName(alignment));
        xw.endElement(false);
    }

}
