package app.layout;

/**
 * The colour scale of an extended chart series (valueColors): the colours of the lowest, middle
 * and highest values; null where none is set.
 */
public class ValueColors {
    public Properties minColor;
    public Properties midColor;
    public Properties maxColor;
}
