package app.layout;

/**
 * A position inside a document range.
 */
public class Point {
}
