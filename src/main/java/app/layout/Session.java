package app.layout;

/**
 * The state of one layout or conversion pass, handed between the steps that take part in it.
 */
public class Session {
}
