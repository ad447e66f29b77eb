package app.layout;

/**
 * Holds a data source and a lazily created operation over its data.
 */
public final class ShapeRef implements Cloneable {

    /**
     * Created on the first getOp call that finds non-null source data and reused afterwards. It is
     * not rebuilt if the source data changes later.
     */
    public Operation cache;

//#region Properties
    
    /**
     * The source wrapper for this reference.
     */
    public SeriesDataWrapper source;
    
    /**
     * Tests whether the reference data has been loaded.
     */
    public final boolean isReady() {
        // Calling getOp here may create the cached operation as a side effect.
        return this.getOp() != null && this.getOp().isValid();
    }
    
    /**
     * Tests whether this reference has no source data.
     */
    public final boolean isEmpty() {
        // Every member dereferences source, so source must be non-null.
        return this.source.getCache() == null;
    }
    
    /**
     * Gets the number of data points represented by this reference.
     */
    public final int getCount() {

        // See if there is a reference operation and return its count.
        if (this.getOp() != null) {
            return this.getOp().getCount();
        }

        // Return no data available if there is no operation to provide a count.
        return 0;
    }
    
    /**
     * Gets the operation over the source data, creating it on first use.
     */
    public final Operation getOp() {

        if (this.cache == null) {

            if (this.source.getCache() == null) {
                return null;
            }

            this.cache = new Operation(this.source.getCache());
        }

        return this.cache;
    }
    
    /**
     * Gets the current source data attached to this reference.
     */
    public final ChartValues getSource() {
        return this.source.getCache();
    }
    
//#endregion

    /**
     * Finds a value token associated with the specified token kind.
     */
    public final Value findValue(int type) {

        if (this.getOp() != null) {
            return Operation.lookup(this.getOp().getData(), type);
        }

        // Without an operation, the lookup still runs, with null data.
        return Operation.lookup(null, type);
    }
    
    /**
     * Creates a deep copy of this shape reference and its underlying data.
     */
    public final ShapeRef copy() {

        ShapeRef tmp;

        try {
            // clone is shallow. source and cache are replaced below so the copy does not share
            // them with this instance.
            tmp = (ShapeRef)this.clone();
        }
        catch (CloneNotSupportedException e1) {
            throw new IllegalStateException(e1);
        }
        
        // Clone the source data.
        tmp.source = this.source.copy();

        // Clone the values in the cached operation, if possible.
        if (this.cache != null) {
            tmp.cache = this.cache.copyWith(this.source.getCache());
        }

        return tmp;
    }
    
    public ShapeRef(SeriesDataWrapper source) {
        this.source = source;
    }

    /** The value at index; null when the data has none there. */
    public final Value get(int index) {
        return this.source.getCellValue(index);
    }

    /** The referenced values themselves, which tell their kind and count. */
    public final ChartValues format() {
        return getSource();
    }
}
