package app.layout;

/**
 * The context a value transformer works in.
 */
public class TransformContext {
}
