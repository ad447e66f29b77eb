package app.text;

/**
 * A public key as it is handed to an operator factory.
 */
public abstract class PublicKeyBase {
}
