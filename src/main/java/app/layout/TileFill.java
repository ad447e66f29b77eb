package app.layout;

import app.text.Bounds;
import app.text.HashUtil;
import app.text.ImageInfo;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.PathRecord;
import app.text.TextureBrush;
import app.font.PathUtils;
import app.util.PointMath;

public class TileFill implements StyleValueWriter {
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
    public final StyleValueWriter copy() {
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
    public final void render(TextureBrush path, ByteArrays target, ImageInfo orig) {
        switch (flip) {
        case 0:
            path.wrapMode = 0;
            break;
        case 1:
            path.wrapMode = 1;
            break;
        case 2:
            path.wrapMode = 2;
            break;
        case 3:
            path.wrapMode = 3;
            break;
        default:
            throw new IllegalArgumentException();
        }

        var s = new PathRecord();
        s.scale((float) (1.0 / orig.dpiX * 72.0),
                     (float) (1.0 / orig.dpiY * 72.0));
        s.scale((float) scaleX,
                     (float) scaleY);
        path.getTransform().multiply(s, 1);

        var imageWidth = orig.getWidthInPoints();
        var imageHeight    = orig.getHeightInPoints();
        var imageSize = new PathRecord();
        imageSize.scale((float) scaleX,
                     (float) scaleY);

        var imageRect = PathUtils.createPolygonRect(
            new long[]{imageSize.transformPoint(ListUtil.packPoint(0f,       0f)),
                                imageSize.transformPoint(ListUtil.packPoint(imageWidth + 0f,
                                                           imageHeight + 0f))});

        var imageC   = PathUtils.centerPoint(imageRect);
        final Bounds bounds = target.bounds;
        final float width = bounds.width;
        final float height = bounds.height;
        var targetC = PointMath.scaledPoint(height, 2f,       0f, width / 2f + 0f);

        float x, y;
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
                x = width + 0       - imageRect.getExtentX();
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
                x = width + 0       - imageRect.getExtentX();
                y = ListUtil.highFloat(targetC) - ListUtil.highFloat(imageC);
                break;
            case 6:
                x = 0;
                y = height + 0       - imageRect.getExtentY();
                break;
            case 7:
                x = Float.intBitsToFloat((int) targetC) - Float.intBitsToFloat((int) imageC);
                y = height + 0       - imageRect.getExtentY();
                break;
            case 8:
                x = width + 0       - imageRect.getExtentX();
                y = height + 0       - imageRect.getExtentY();
                break;
            default:
                throw new IllegalArgumentException();
        }

        path.getTransform().translate(x, y, 1);

        final var translate = new PathRecord();
        translate.translate((float) translateX, (float) translateY,
                    1);
        path.getTransform().multiply(translate, 1);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) { return true; }
        if (!ListUtil.isSameClass(this, other)) { return false; }
        final TileFill lt1 = (TileFill) other;
        return lt1.alignment == this.alignment &&
            lt1.flip == this.flip &&
            NumberUtil.areEqual(lt1.translateX, this.translateX) &&
            NumberUtil.areEqual(lt1.scaleX, this.scaleX) &&
            NumberUtil.areEqual(lt1.translateY, this.translateY) &&
            NumberUtil.areEqual(lt1.scaleY, this.scaleY);
    }

    @Override
    public int hashCode() {
        return 0 ^ this.alignment ^
            HashUtil.hashDouble(this.translateX) ^
            HashUtil.hashDouble(this.scaleX) ^
            HashUtil.hashDouble(this.translateY) ^
            HashUtil.hashDouble(this.scaleY) ^
            this.flip;
    }

    @Override
    public final void applyTo(XmlWriter2 xw) {
        boolean altFormat = xw.documentType == 2;
        xw.startElement("a:tile");
        xw.writeDoubleAttribute("tx", translateX);
        xw.writeDoubleAttribute("ty", translateY);
        xw.writeAttribute("sx", ScaleFormat.format(scaleX, altFormat));
        xw.writeAttribute("sy", ScaleFormat.format(scaleY, altFormat));
        xw.writeAttribute("flip", Units.flipValues.getName(flip, ""));
        xw.writeAttribute("algn", Units.alignmentName(alignment));
        xw.endElement(false);
    }

}
