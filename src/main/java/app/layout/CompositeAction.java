/*
 * Bundles several Options into one, so that applying the bundle applies each collected item in
 * insertion order to the same pair of nodes.
 */
package app.layout;

import app.text.ListUtil;
import java.util.ArrayList;

public final class CompositeAction extends Options
{
    public ArrayList<Options> items;

    public CompositeAction()
    {
        items = new ArrayList<Options>();
    }

    // Combines the first two values; null entries are skipped.
    public static Options combine(Options... values)
    {
        CompositeAction r = new CompositeAction();
        // The loop bound is fixed at 2, so an array shorter than two elements throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 2; i++)
        {
            Options d = values[i];
            if (d != null)
            {
                ListUtil.addAndGetIndex(r.items, d);
            }
        }
        return r;
    }

    @Override
    public final void applyToAll(Node2 rfr, Node2 evm)
    {
        for (Options item : items)
        {
            item.applyToAll(rfr, evm);
        }
    }
}
