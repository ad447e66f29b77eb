/*
 * Declares a double value with a scale, a type code, a ShapePath and a ShapeGroup accessor.
 */
package app.text;

public interface NumericProperty {
	double getValue();
	void setValue(double value);
	ShapePath getPath();
	void setScale(double scale);
	double getScale();
	int getType();
	ShapeGroup getMatrix();
}
