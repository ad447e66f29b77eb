package app.text;

/**
 * A source of the per-signature values a signer needs.
 */
public interface LayoutNode2 {
}
