package handlers;

/**
 * The type of a handler class. Code that keeps a handler class to create later refers to it as a
 * Class of this type; the interface itself asks for nothing.
 */
public interface Handler {
}
