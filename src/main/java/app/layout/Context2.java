package app.layout;

/**
 * The context a value factory builds a field value in; the factories only pass it along.
 */
public class Context2 {
}
