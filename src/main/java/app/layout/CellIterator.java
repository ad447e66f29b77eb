package app.layout;

import java.util.Iterator;

/**
 * Provides a base class for a typed iterator for scanning cell areas.
 */
public abstract class CellIterator implements Iterator {

//#region Fields
    
    public Child current;
    public CellSource source;
    public Point enumerator;
    
//#endregion
    
//#region Iterator Methods
    
    @Override
    public boolean hasNext() {

        // hasNext itself advances the enumerator, so each call moves past at least one cell.
        // Calling it twice without next skips a cell.
        boolean valid;

        // Continue scanning until a cell of another kind is discovered.
        do {

            // Advance the enumerator if possible.
            valid = this.advance();

            // Cells whose start or end kind is 2 are skipped. current becomes null once the
            // enumerator is exhausted.
            this.current = valid ? this.enumerator.getCurrent() : null;

            // Skip cells whose start or end kind is 2.
        } while (valid && (this.current.node.getStartKind() == 2 ||
            this.current.node.getEndKind() == 2)); 

        // Return whether a cell was found.
        return valid;
    }
    
    @Override
    public Object next() {
        // Does not advance. Before the first hasNext, or after hasNext returns false, this returns
        // null.
        return this.current;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

//#endregion
    
//#region Helper Methods
    
    public static void invalidDirection() {
        throw new IllegalStateException(
            "Unknown cell enumeration direction.");
    }
    
//#endregion
    
//#region Protected Properties
    
    public abstract boolean advance();
    
//#endregion
    
//#region Constructor
    
    public CellIterator(CellSource source) {

        this.source = source;
        this.enumerator = source.cells.getEnumerator();
    }
    
//#endregion
}
