package common;

/**
 * The measures ColorResolver keeps for the values it reads; its one reader
 * (ShapePropertyAccessor.computeScale) takes it and uses none of it.
 */
public final class Metrics {
}
