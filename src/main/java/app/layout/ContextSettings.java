package app.layout;

/**
 * Settings of the document a node belongs to.
 */
public class ContextSettings {
}
