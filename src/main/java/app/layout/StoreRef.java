package app.layout;

/**
 * A reference to the attribute store that another store falls back to.
 */
public interface StoreRef {
    /**
     * A copy of the reference for a copied store.
     */
    StoreRef copy();

    /**
     * The store referred to, or null when there is none.
     */
    AttributeStore getStore();
}
