/*
 * Geometry derived from bevel parameters. It holds one resolved color, an offset from distance
 * times the cosine and sine of direction.toDegrees(), scale factors, and shears as tangents of the
 * shear angles. computeMatrix moves the anchor point to the origin, applies scale and shear, and
 * moves it back with the offset added.
 */
package app.layout;

import app.text.Bounds;
import app.text.ColorValue;
import app.text.Geometry;
import app.text.ListUtil;
import app.text.PathRecord;

public final class ShapeOutline extends Geometry
{
  public ShapeOutline(BevelParams params,Theme context)
  {
	ColorValue color = params.fill.resolve(context, null);
	mode = 0;
	ListUtil.add(colors,color);
	double dx = params.distance * Math.cos(params.direction.toDegrees());
	double dy = params.distance * Math.sin(params.direction.toDegrees());
	offsetX.setValue(dx);
	offsetY.setValue(dy);
	scaleX = params.scaleX;
	shearY = Math.tan(params.shearAngleY.toDegrees());
	shearX = Math.tan(params.shearAngleX.toDegrees());
	scaleY = params.scaleY;
	// the anchor is packed as two floats in one long
	long packed = ChartXmlWriter.getAnchorOffset(params.anchor);
	anchorX = Float.intBitsToFloat((int)packed);
	anchorY = ListUtil.highFloat(packed);
	originY = 0.0;
	originX = 0.0;
  }
  public final PathRecord computeMatrix(Bounds bounds)
  {
	// The anchor is measured from the center of the bounds. Example: width 200 gives centerX 100
	// for anchorX 0, and 0 for anchorX -0.5.
	float centerX = ((float)anchorX + 0.5F) * bounds.width;
	float centerY = ((float)anchorY + 0.5F) * bounds.height;
	PathRecord matrix = new PathRecord();
	matrix.translate(-centerX - bounds.x, -centerY - bounds.y, 1);
	matrix.multiply(new PathRecord((float)scaleX, (float)shearY, (float)shearX, (float)scaleY, 0.0F, 0.0F), 1);
	float translateX = (float)getTranslateX(0);
	float translateY = (float)getTranslateY(0);
	matrix.translate(centerX + bounds.x + translateX, centerY + bounds.y + translateY, 1);
	return matrix;
  }
}
