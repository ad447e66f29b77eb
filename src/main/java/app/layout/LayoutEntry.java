package app.layout;

/**
 * An entry a NavigationState collects from.
 */
public class LayoutEntry {
}
