/*
 * Describes a linear fill by an angle and a scaled flag. createHost turns bounds into a
 * LinearGradientBrush rotated about the centre of the bounds, attach writes both values as a lin
 * element, and copy, equals and hashCode all go by the same two values.
 */
package app.layout;

import app.font.PathUtils;
import app.text.Bounds;
import app.text.GradientBrush;
import app.text.ColorValue;
import app.text.HashUtil;
import app.text.LinearGradientBrush;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.ObjectUtils;
import app.text.PathRecord;
import app.text.UnitConverter;

public class ShapeDecorator implements Attachable {
    public boolean flagSet;
    public ArcAngle lineAttributes = new ArcAngle();

    public ShapeDecorator() {
    }

    @Override
    public final GradientBrush createHost(Bounds paint, ByteArrays inputStream, boolean applyRotation) {
        PathRecord matrix;
        // A zero angle gives no matrix; otherwise the matrix turns by toMinutes about the centre
        // of the bounds, for example x 0 and right 100 give a centre x of 50.
        if (NumberUtil.isZero(lineAttributes.toMinutes())) {
            matrix = null;
        } else {
            matrix = new PathRecord();
            float centerX = (paint.getRight() + paint.x) / 2.0f;
            long packPoint = UnitConverter.pack(centerX, (paint.getBottom() + paint.y) / 2.0f);
            matrix.setRotation((float) lineAttributes.toMinutes(), packPoint);
        }
        if (matrix != null) {
            Bounds rectTransform = PathUtils.applyRectTransform(paint, matrix);
            // The bounds become those of the turned rectangle, and any width or height that fails
            // NumberUtil.isValid is replaced by 1.
            paint = new Bounds(rectTransform.x, rectTransform.y, !NumberUtil.isValid(rectTransform.width) ? 1.0f : rectTransform.width, !NumberUtil.isValid(rectTransform.height) ? 1.0f : rectTransform.height);
        }
        ColorValue color;
        LinearGradientBrush host = new LinearGradientBrush(paint, color = ColorValue.EMPTY, color);
        host.path = matrix;
        if (applyRotation) {
            // The writer's extra rotation, taken about the centre of the new bounds, is multiplied
            // into the brush path.
            PathRecord rotation = ChartXmlWriter.createRotation(inputStream, paint.getCenter());
            host.getPath().multiply(rotation, 1);
        }
        return host;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final Attachable copy() {
        ShapeDecorator result = new ShapeDecorator();
        // The copy shares the same ArcAngle object, so a change made through either one shows in
        // both.
        result.lineAttributes = lineAttributes;
        result.flagSet = flagSet;
        return result;
    }

    @Override
    public final void setParent(ByteArrays inputStream) {
    }

    @Override
    public final void attach(XmlWriter attacher, boolean namespaceSupport) {
        // namespaceSupport switches every name to a w14 prefix; otherwise the element is a:lin
        // with bare ang and scaled attributes. The angle is milliseconds cast to int.
        attacher.writeStartElement(namespaceSupport ? "w14:lin" : "a:lin");
        attacher.writeIntAttr(namespaceSupport ? "w14:ang" : "ang", (int) lineAttributes.milliseconds);
        attacher.writeAttribute(namespaceSupport ? "w14:scaled" : "scaled", flagSet ? "1" : "0");
        attacher.writeEndElement(false);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        return hash ^ HashUtil.hash(this.lineAttributes.milliseconds) ^ HashUtil.hashBoolean(this.flagSet);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!ListUtil.sameClass(this, obj)) {
            return false;
        }
        ShapeDecorator sd = (ShapeDecorator) obj;
        return sd.flagSet == flagSet && ObjectUtils.safeEquals(sd.lineAttributes, lineAttributes);
    }
}
