package app.text;

/** A format for percentages (ChartXmlWriter reads the bullet-size one from PercentScales). */
public class PercentFormat {
}
