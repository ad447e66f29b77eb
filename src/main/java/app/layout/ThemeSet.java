package app.layout;

/**
 * The themes of a document (StyleContext.themes).
 */
public class ThemeSet {
}
