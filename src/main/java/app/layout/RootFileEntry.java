package app.layout;

/**
 * The manifest entry of a package's root document.
 */
public class RootFileEntry {
}
