/*
 * Provides a fixed TableTagSet of seven shape attribute names, from min-height to id, built once
 * at class load.
 */
package app.layout;

import app.text.TableTagSet;

public final class ShapeAttributeNames
{
    public static final TableTagSet attributeNames;
    
    static {
        attributeNames = new TableTagSet(new String[] { "min-height", "min-width", "chain-next-name", "corner-radius", "max-height", "max-width", "id" });
    }
}
