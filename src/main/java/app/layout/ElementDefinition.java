package app.layout;

/**
 * Base of the classes that describe one kind of markup element and the attribute names it takes.
 */
public abstract class ElementDefinition {
}
