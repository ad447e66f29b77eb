package app.layout;

/**
 * Gives the order of an element among its siblings.
 */
public interface OrderProvider {
    int getOrder();
}
