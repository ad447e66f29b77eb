package app.layout;

/** Where a resolver's borders go (BorderStateResolver.sink); nothing in the build writes to one. */
public class BorderSink {
}
