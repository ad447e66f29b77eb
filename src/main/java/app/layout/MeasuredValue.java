package app.layout;

/**
 * A value, such as a length with a unit, that turns into a number in a context.
 */
public interface MeasuredValue {
    double measure(MeasureContext context);
}
