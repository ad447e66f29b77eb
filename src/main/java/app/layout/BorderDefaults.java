/*
 * Holds one shared art style table for border code; the private constructor stops other classes
 * from creating instances.
 */
package app.layout;

import app.text.ArtStyleTable;

/**
 * Shared border tables.
 */
public final class BorderDefaults {
    public static final ArtStyleTable artStyles = new ArtStyleTable();

    private BorderDefaults() {
    }
}
