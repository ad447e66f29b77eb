package app.layout;

/**
 * The theme of a document, whose colours the colours of its drawings may refer to.
 */
public class Theme {
}
