package app.layout;

/**
 * Where an attribute store takes the values it does not set itself.
 */
public interface AttributeSource {
    /** A copy for a copied store; values that belong to the copied store are copied with it. */
    AttributeSource copyState();

    AttributeStore getValues();
}
