/*
 * Builds a table of authorities into the field's result. createIterator checks the \b bookmark and
 * the \c category, collects matching entries and returns an ErrorResult on the first problem it
 * finds. It then writes an optional category heading and one paragraph per entry through a run
 * builder, and releases the layout handle in a finally block. Each entry copies the formatting of
 * its source field, followed by either a page list assembled from its references or the word
 * "passim".
 */
package app.layout;

import app.text.ListUtil;
import app.text.NameFilter;
import app.text.Numbers;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;
import app.text.Releasable;
import java.util.ArrayList;
import java.util.Objects;

public class TableOfAuthoritiesElement extends FieldBase implements NameIndexLookup
{
    public static final TableTagSet KEYWORDS
            = new TableTagSet("\\f", "\\p", "\\h", "\\b", "\\c", "\\d", "\\e", "\\g", "\\l", "\\s");


    /**
     * Writes nothing unless the \h switch is present. The heading is the controller's label for
     * the category, or the number itself when no label exists, so category 3 without a label gives
     * "3".
     */
    public final void writeCategoryHeader(int category, DocumentBuilder w)
    {
        if (getOrBuildFieldTree().getSwitch("\\h") == null)
        {
            return;
        }
        Objects.requireNonNull(getOwnerDocument().getNumbering());

        String s = FormatState.controller.labels.getLabel(category);
        if (s == null)
            s = Integer.toString(category);
        String hdrTxt = s;

        CellUtils.applyBullet(this, w, 46);
        CellUtils.applyAutoIndent(w, null);
        w.writeText(hdrTxt, false);
    }


    /**
     * Separator switches and their defaults are \e before the pages (Defaults.SEPARATOR), \l
     * between references (", "), \d passed to appendPage ("-") and \g between the two ends of a
     * range (an en dash).
     */
    public final void writeEntries(Iterable<AuthorityEntry> e, DocumentBuilder w)
    {
        boolean usePages = getOrBuildFieldTree().getSwitch("\\p") != null;
        String v = formatOrDefault(getOrBuildFieldTree().getSwitchValue("\\e", false), Defaults.SEPARATOR);
        String s_sep = formatOrDefault(getOrBuildFieldTree().getSwitchValue("\\l", false), ", ");
        String r_sep = formatOrDefault(getOrBuildFieldTree().getSwitchValue("\\d", false), "-");
        String dash_sep = formatOrDefault(getOrBuildFieldTree().getSwitchValue("\\g", false), "–");

        EntryStyleFilter table_pb = new EntryStyleFilter(getOwnerDocument().styles, (getOrBuildFieldTree().getSwitch("\\f") != null));

        for (AuthorityEntry evm : e)
        {
            CellUtils.applyBullet(this, w, 44);
            CellUtils.applyAutoIndent(w, null);

            // The transform chain is assembled in order: a cross-document combiner only when the
            // entry's field lives in another document, then the entry run filter, then the shared
            // style filter built from the \f switch.
            Combiner cp_summary
                    = new Combiner(new NodeTransform[0]);
            CompositeNode br2 = evm.field.getOwnerDocument();
            if (br2 != getOwnerDocument())
            {
                Combiner cpc = new Combiner(br2, getOwnerDocument(),
                        0);
                ListUtil.add((ArrayList) cp_summary.delegate, cpc);
            }
            EntryRunFilter summaryPk = new EntryRunFilter(evm.field, true);
            ListUtil.add((ArrayList) cp_summary.delegate, summaryPk);

            ListUtil.add((ArrayList) cp_summary.delegate, table_pb);

            // A temporary run serves as the target for copying the entry field's formatting, and
            // it is removed once the page items have been inserted after it.
            Node2 r_run_piece = CellUtils.finishRun(w);
            RunFormatter.copyFormatting
                    (evm.field, r_run_piece, cp_summary, null, FormatMode.DEFAULT, 6);

            w.writeText(v, false);

            StyleContext fc = w.document;
            ArrayList<Item> r_result;

            boolean b_passim = false;

            // With at least five locations left after dropping repeated or
            // adjoining ones, "passim" replaces the page list.
            if (usePages)
            {
                // Each reference is compared with the one just before it. For example, six
                // references where exactly one adjacent pair is equal or follows one another give
                // skip 1, so 6 - 1 = 5 and "passim" is used. Fewer than five references never
                // produce passim.
                if (evm.references.size() >= 5)
                {
                    AuthorityEntry.Location t1 = evm.references.get(0).getLocation();
                    int skip = 0;
                    for (int i3 = 1; i3 < evm.references.size(); i3++)
                    {
                        AuthorityEntry.Location t2 = evm.references.get(i3).getLocation();
                        if (t2.equals(t1) || AuthorityEntry.follows(t2, t1) || AuthorityEntry.follows(t1, t2))
                        {
                            skip++;
                        }
                        t1 = t2;
                    }
                    b_passim = evm.references.size() - skip >= 5;
                }
            }
            if (b_passim)
            {
                r_result = new ArrayList<Item>();
                r_result.add(new Item(fc, "passim"));
            }
            else
            {
                AuthorityEntry.PageListBuilder t1 = new AuthorityEntry.PageListBuilder(fc);

                ArrayList<AuthorityEntry.Reference> r_list = evm.references;
                // The \l separator precedes every reference except the first.
                for (int i3 = 0; i3 < r_list.size(); i3++)
                {
                    AuthorityEntry.EntryReference si2 = AuthorityEntry.EntryReference.class.isInstance(r_list.get(i3)) ? (AuthorityEntry.EntryReference)r_list.get(i3) : null;
                    AuthorityEntry.Location si = r_list.get(i3).getLocation();

                    if (i3 != 0)
                    {
                        t1.append(s_sep, null);
                    }

                    boolean b_last = false;
                    boolean record_deleted = false;
                    int pn = 0;
                    // A single page is appended directly. A range appends its start page and the
                    // \g separator, then its end page. A bookmark location appends error text
                    // before its page.
                    AuthorityEntry.PageLocation si_basic
                            = AuthorityEntry.PageLocation.class.isInstance(si) ? (AuthorityEntry.PageLocation)si : null;
                    if (si_basic != null)
                    {
                        pn = si_basic.page;
                        b_last = si_basic.last;
                        record_deleted = si_basic.deleted;
                    }
                    else
                    {
                        AuthorityEntry.PageRangeLocation si_range
                                = AuthorityEntry.PageRangeLocation.class.isInstance(si) ? (AuthorityEntry.PageRangeLocation)si : null;
                        if (si_range != null)
                        {
                            AuthorityEntry.appendPage(t1, si2, r_sep, si_range.startPage, si_range.startLast, si_range.startDeleted);
                            {
                                t1.append(dash_sep, null);
                            }
                            pn = si_range.endPage;
                            b_last = si_range.endLast;
                            record_deleted = si_range.endDeleted;
                        }
                        else
                        {
                            AuthorityEntry.BookmarkLocation si_cross
                                    = AuthorityEntry.BookmarkLocation.class.isInstance(si) ? (AuthorityEntry.BookmarkLocation)si : null;
                            if (si_cross != null)
                            {
                                t1.append("Error! Not a valid bookmark in entry on page ", AuthorityEntry.errorStyle);
                                pn = si_cross.page;
                                b_last = si_cross.last;
                                record_deleted = si_cross.deleted;
                            }
                            else
                            {
                                // A location of any other type adds no page text.
                                continue;
                            }
                        }
                    }
                    AuthorityEntry.appendPage(t1, si2, r_sep, pn, b_last, record_deleted);
                }

                r_result = t1.items;
            }

            for (Item r_item : r_result)
            {
                w.insertNode(r_item);
            }

            r_run_piece.remove();
        }
    }


    /**
     * A null switch value yields the default. Any other value, including an empty string, goes
     * through NameFilter.normalize.
     */
    public static String formatOrDefault(String f, String r)
    {
        if (f == null)
        {
            return r;
        }
        return NameFilter.normalize(f, 15);
    }



    @Override
    public final FieldEditor createIterator()
    {
        Bookmark bookmark = null;

        // With \b present, a missing name reports "No bookmark name given". An empty name, an
        // unknown bookmark, or one whose start lacks an ancestor of kind 3 reports "Bookmark not
        // defined".
        if (getOrBuildFieldTree().getSwitch("\\b") != null)
        {
            String bkName = getOrBuildFieldTree().getSwitchValue("\\b", false);
            if (bkName == null)
            {
                return new ErrorResult(this, "Error! No bookmark name given.");
            }
            if (!SimilarityMatcher.areEqual(bkName, ""))
            {
                StyleContext fc = getOwnerDocument();
                Objects.requireNonNull(fc);
                bookmark = Bookmark.find(fc, bkName);
                if (bookmark == null || bookmark.start.findAncestorOfKind(3) == null)
                {
                    bookmark = null;
                }
            }

            if (bookmark == null)
            {
                return new ErrorResult(this, "Error! Bookmark not defined.");
            }
        }

        int category = Numbers.parseInt(getOrBuildFieldTree().getSwitchValue("\\c", false));
        // A \c value such as "0" or a negative number stops here with the category error.
        if (category <= 0)
        {
            return new ErrorResult(this, "Error! Category number not found.");
        }

        String suffix = getOrBuildFieldTree().getSwitchValue("\\s", false);

        CitationFilter citationFilter = null;
        // A citation filter is registered with the merge state only when the \s switch is present.
        if (suffix != null)
        {
            citationFilter = getContext().mergeState.register(new CitationFilter(getContext()));
        }

        // The collector receives the raw \c text rather than the parsed number.
        ArrayList<AuthorityEntry> es1
                = AuthorityCollector.collect(getOwnerDocument(), getOrBuildFieldTree().getSwitchValue("\\c", false), bookmark, suffix, true, citationFilter).getEntries();
        if (es1.size() == 0)
        {
            return new ErrorResult(this, "No table of authorities entries found.");
        }


        // The handle is released in the finally block even if writing throws, and the cast assumes
        // acquireHandle returned a LayoutRun.Handle.
        Releasable j = resultTree.acquireHandle();
        try
        {
            DocumentBuilder c_b = CellUtils.buildRun(this);

            writeCategoryHeader(category, c_b);
            writeEntries(es1, c_b);

        }
        finally
        {
            ((LayoutRun.Handle) j).run.release();
        }



        return new PassiveTextEditor(this);

    }



    @Override
    @Deprecated
    public int lookupIndex(String q)
    {
        // Maps \f, \p and \h to 1, the remaining seven switches to 2, and unknown names to 0.
        switch (KEYWORDS.indexOf(q))
        {
            case -1:
                return 0;

            case 0:
            case 1:
            case 2:
                return 1;

            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return 2;

            default:
                return 0;
        }
    }


}
