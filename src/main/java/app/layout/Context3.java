package app.layout;

/**
 * The context a BaseFactory is made in; the files read nothing of it.
 */
public class Context3 {
}
