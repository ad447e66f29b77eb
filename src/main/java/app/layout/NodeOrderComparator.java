/*
 * Compares two objects in one of two orders chosen by type. Type 0 orders RangeEntry values by a
 * weighted sum of end index, start index and range id. Any other type orders ParagraphLayout
 * values by page width, then font deferral, then the root layout's parent index.
 */
package app.layout;

import app.text.ListUtil;
import java.util.Comparator;

public final class NodeOrderComparator implements Comparator
{
    public final int type;

    public NodeOrderComparator(int type)
    {
        this.type = type;
    }

    @Override
    public final int compare(Object a, Object b)
    {
        switch (type)
        {
            default:
            {
                ParagraphLayout f = (ParagraphLayout)a;
                ParagraphLayout g = (ParagraphLayout)b;
                // Any exception, including the explicit one for a null argument, is rethrown
                // wrapped in a RuntimeException.
                try
                {
                    if (f == null || g == null)
                    {
                        throw new NullPointerException();
                    }
                    int i = ListUtil.compareInts(f.getPageWidth(), g.getPageWidth());
                    if (i == 0)
                    {
                        LayoutNode craftTextNode = (LayoutNode)f.source;
                        LayoutNode craftTextNode2 = (LayoutNode)g.source;

                        FontMetrics fontMetrics = craftTextNode.getFontMetrics();
                        FontMetrics fontMetrics2 = craftTextNode2.getFontMetrics();
                        // On equal page width, a layout whose font metrics are not deferred sorts
                        // before one whose metrics are deferred.
                        if (!fontMetrics.deferred && fontMetrics2.deferred)
                        {
                            i = -1;
                        }
                        else if (fontMetrics.deferred && !fontMetrics2.deferred)
                        {
                            i = 1;
                        }
                        else
                        {
                            i = ListUtil.compareInts(f.getRootLayout().parent.index, g.getRootLayout().parent.index);
                        }
                    }

                    return i;
                }
                catch (Exception ex)
                {
                    throw new RuntimeException(ex);
                }
            }
            case 0:
            {
                RangeEntry first = (RangeEntry)a;
                RangeEntry second = (RangeEntry)b;
                // Equals 1000*(end1 - end2) + 100*(start1 - start2) + (id2 - id1), so ids break
                // ties in reverse order. Equal indices with ids 5 and 3 give 3 - 5 = -2, which
                // puts id 5 first.
                return first.m_EndIndex * 1000 + first.m_StartIndex * 100 + second.m_RangeId - (second.m_EndIndex * 1000 + second.m_StartIndex * 100 + first.m_RangeId);
            }
        }
    }
}
