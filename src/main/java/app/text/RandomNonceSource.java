package app.text;

/**
 * Takes the per-signature nonce from a random source.
 */
public class RandomNonceSource implements LayoutNode2 {
}
