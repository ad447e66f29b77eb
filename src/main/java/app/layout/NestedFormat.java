package app.layout;

/**
 * Marks a format whose objects only stand inside another object, never at the top level (see
 * FormatDefaults.isTopLevel).
 */
public interface NestedFormat {
}
