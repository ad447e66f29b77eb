package app.text;

/**
 * A span of time, from its start.
 */
public class TimeSpan {
    public long start;
}
