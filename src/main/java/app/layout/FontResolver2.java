/*
 * Holds a property parsed once from a string, plus an italic flag. resolveFont asks that property
 * to match the value at position n of a list and wraps any renderer found in an ElementHandler,
 * returning null when nothing matches.
 */
package app.layout;

import app.text.MatchState;

public final class FontResolver2
{
    public boolean italic;
    public Property fontEngine;
    
    public FontResolver2(final String s, final boolean italic) {
        this.fontEngine = PropertyFactory.parse(s);
        this.italic = italic;
    }
    
    public final ElementHandler resolveFont(final ValueList list, final int n, final boolean b, final boolean b2, final MatchState context) {
        final Renderer renderer = this.fontEngine.matchValueAt(list, n, b, b2, context);
        if (renderer != null) {
            return new ElementHandler(renderer);
        }
        return null;
    }
}
