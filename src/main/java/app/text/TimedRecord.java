package app.text;

/**
 * A record with the span of time it covers; RecordOrderComparator mode 0 puts the latest start
 * first.
 */
public class TimedRecord {
    public TimeSpan span;
}
