package app.layout;

/**
 * One span of category labels as laid out along an axis; LabelBuilder keeps the spans of the last
 * layout together with the series they were made from.
 */
public final class LabelSpan {
}
