/*
 * Maps an item name to an integer index.
 */
package app.layout;

public interface NameIndexLookup {

    int lookupIndex(String itemName);
    

}
