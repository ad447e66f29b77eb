package app.layout;

/**
 * The owner of the blocks made for it.
 */
public interface BlockOwner {
}
