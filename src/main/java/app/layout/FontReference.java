package app.layout;

/**
 * A reference to one of the theme's font collections (a font reference of a shape style): the
 * index is the collection's code (0 major, 1 minor, 2 none); colour and modifiers as in any style
 * reference.
 */
public class FontReference extends StyleReference {
}
