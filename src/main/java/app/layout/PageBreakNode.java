/*
 * A field that maps a name to 1 when it sits at position 0 of FORM_FEED, and to 0 otherwise.
 */
package app.layout;

import app.text.TableTagSet;

public class PageBreakNode extends FieldBase implements NameIndexLookup
{
    public static final TableTagSet FORM_FEED = new TableTagSet("\\f");

    @Override
    @Deprecated
    public int lookupIndex(String name)
    {
        return (FORM_FEED.indexOf(name) != 0) ? 0 : 1;
    }
}
