package app.layout;

import app.text.ListUtil;
import app.text.UnitConverter;
import app.text.NumberUtil;
import app.text.PathRecord;

/**
 * Shape whose transform is a scale plus a translation; zero width or height falls back to the
 * source size where that is handled.
 */
public class AffineShape extends Geometry2 {

    public double translateX;
    public double translateY;
    public double width;
    public double height;

    public AffineShape() {
        super();
    }

    @Override
    public final Geometry2 copy() {
        AffineShape copy = new AffineShape();
        copyBaseFields(copy);
        copy.height = height;
        copy.width = width;
        copy.translateX = translateX;
        copy.translateY = translateY;
        return copy;
    }

    @Override
    public final PathRecord toMatrix() {
        float scaleY = computeScaleY();
        float scaleX = computeScaleX();
        // The offset is the origin minus the scaled translation: originX 10, scaleX 2 and
        // translateX 3 give a left of 4.
        float left = (float)(originX - scaleX * translateX);
        float top = (float)(originY - scaleY * translateY);
        return new PathRecord(scaleX, 0.0f, 0.0f, scaleY, left, top);
    }

    @Override
    public final void scale(double scaleX, double scaleY) {
        super.scale(scaleX, scaleY);
        // Get and translate the position using the untransformed (local) scale parameters
        PathRecord translateAffine = new PathRecord();
        // The low 32 bits hold X as float bits, and Y is read with unpackHigh.
        long anchorPosition = getPackedOrigin();
        translateAffine.translateWithOrder(-Float.intBitsToFloat((int)anchorPosition), -ListUtil.highFloat(anchorPosition), 1);
        // Apply the newly provided scale factor
        translateAffine.scaleWithOrder((float) scaleX, (float) scaleY, 1);
        // Revert back to the correct reference from the untransformed (local) scale parameters
        translateAffine.translateWithOrder(Float.intBitsToFloat((int)anchorPosition), ListUtil.highFloat(anchorPosition), 1);
        //Apply the new matrix transform values
        long adjustedPos = translateAffine.transformPoint(UnitConverter.pack((float)translateX, (float)translateY));
        translateX = Float.intBitsToFloat((int)adjustedPos);
        translateY = ListUtil.highFloat(adjustedPos);

        // The size is scaled only after the translation is moved, because the matrix above uses
        // the translation alone.
        width *= scaleX;
        height *= scaleY;
    }

    public final long getCenterPoint() {
        // A zero width uses the source width: with sourceWidth 40 and translateX 5, the center X
        // is 25.
        double shapeWidth = width != 0 ? width : super.sourceWidth;
        double shapeHeight = height != 0 ? height : super.sourceHeight;
        double x = (shapeWidth / 2) + translateX;
        double y = (shapeHeight / 2) + translateY;
        return UnitConverter.pack((float) x, (float) y);
    }

    @Override
    public final float getScaleX() {
        return computeScaleX();
    }

    public final float computeScaleX() {
        /* Calculate horizontal scale ratio if source dimension and destination dimensions are both valid
         * to avoid divide by zero errors resulting in infinity values. Otherwise, use the default ratio
         * value of 1.0 or 100% that represents the original user units */
        float scaleX = 1.0f;
        if(NumberUtil.isValid(super.sourceWidth) && NumberUtil.isValid(width))
            scaleX = (float)(super.sourceWidth / width);

        return scaleX;
    }

    @Override
    public final float getScaleY() {
        return computeScaleY();
    }

    public final float computeScaleY() {
        /* Calculate vertical scale ratio if source dimension and destination dimensions are both valid
         * to avoid divide by zero errors resulting in infinity values. Otherwise, use the default ratio
         * value of 1.0 or 100% that represents the original user units */
        float scaleY = 1.0f;
        if(NumberUtil.isValid(super.sourceHeight) && NumberUtil.isValid(height))
            scaleY = (float)(super.sourceHeight / height);

        return scaleY;
    }

    @Override
    public final void translate(float panX, float panY) {
        // The base class is moved first, then the local translation accumulates the same pan.
        super.translate(panX, panY);

        translateX += panX;
        translateY += panY;
    }

    @Override
    public final PathRecord getTransformMatrix() {
        PathRecord affineTransform = toMatrix();
        // Rotation is applied to the matrix after scale and translation are built.
        affineTransform.rotateWithOrder(getRotation(), 1);

        return affineTransform;
    }
}
