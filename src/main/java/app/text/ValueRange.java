package app.text;

/**
 * A fill value of the text defaults (TextDefaults.fill), compared by equals; none is set by
 * default.
 */
public final class ValueRange {
}
