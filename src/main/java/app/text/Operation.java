package app.text;

/**
 * A numeric operation on its operands, as a curve or angle calculation uses it.
 */
public interface Operation
{
	/** The result for three operands. */
	double evaluate (double first, double second, double third);

	/** The result for a value and an angle, the angle in minutes of arc where the operation uses one. */
	double apply (double value, double angle);
}
