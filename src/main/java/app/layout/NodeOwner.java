package app.layout;

/**
 * What a node range belongs to.
 */
public interface NodeOwner {
}
