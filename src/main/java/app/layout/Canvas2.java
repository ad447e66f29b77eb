package app.layout;

/**
 * The surface a placement is anchored to.
 */
public interface Canvas2 {
}
