package app.text;

/**
 * The scope that names belong to.
 */
public class NameScope {
}
