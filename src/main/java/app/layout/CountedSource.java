package app.layout;

/**
 * A buffer a parser collects its input in.
 */
public class CountedSource {
}
