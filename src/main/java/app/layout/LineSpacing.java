package app.layout;

/**
 * A paragraph spacing (line spacing, space before or after), given either as a percentage or in
 * points.
 */
public abstract class LineSpacing {
}
