package app.layout;

/**
 * A node whose size can be measured in a context.
 */
public interface MeasuredNode {
    double measure(MeasureContext context);
}
