package app.text;

/**
 * A font's vertical metrics in font units: the ascent above the baseline and the descent below it,
 * negative as font tables store it.
 */
public final class Metrics {
    public final int ascent;
    public final int descent;

    public Metrics(int ascent, int descent) {
        this.ascent = ascent;
        this.descent = descent;
    }
}
