package app.text;

/**
 * A key of an asymmetric algorithm, public or private.
 */
public abstract class AsymmetricKey implements Marker {
}
