package app.text;

/**
 * Options for carrying formatting over when nodes are merged from one document into another.
 */
public class FormatOptions {
}
