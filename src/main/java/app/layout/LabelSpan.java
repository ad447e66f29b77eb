package app.layout;

/**
 * One span of category labels as laid out along an axis; LabelBuilder keeps the spans of the last
 * layout together with the series they were made from. A span holds the statistics of the values
 * under one category name: the lowest and highest values inside the fences, the quartiles, the
 * median and the mean, how many samples lie below (count) and above (tailCount) the fences, and
 * the samples themselves in ascending order.
 */
public final class LabelSpan {
    public String name;
    public double minValue;
    public double lowQ;
    public double median;
    public double highQ;
    public double maxValue;
    public double mean;
    public int count;
    public int tailCount;
    public double[] samples;

    public LabelSpan(String name, double minValue, double lowQ, double median, double highQ,
            double maxValue, double mean, int count, int tailCount, double[] samples) {
        this.name = name;
        this.minValue = minValue;
        this.lowQ = lowQ;
        this.median = median;
        this.highQ = highQ;
        this.maxValue = maxValue;
        this.mean = mean;
        this.count = count;
        this.tailCount = tailCount;
        this.samples = samples;
    }
}
