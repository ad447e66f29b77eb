package app.layout;

/**
 * What a measurement is taken against: the page, the font and the units in force.
 */
public interface MeasureContext {
}
