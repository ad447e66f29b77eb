package app.layout;

/**
 * One adjustment of a shape's preset geometry: the one-based index of the adjust value it sets
 * and its value (ObjectFactory.buildResult).
 */
public class Adjustment {
    public int index;
    public double value;
}
