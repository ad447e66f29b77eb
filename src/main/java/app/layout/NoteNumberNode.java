/*
 * Produces the displayed number of a footnote or endnote reference in the layout tree. It uses the
 * Footnote settings shared with its copies and the document's numbering settings found through the
 * story's layout span. The number is a start value plus a count of enabled notes, found by walking
 * layout spans or section heads and cached per node in cachedPrevIndex and cachedNextIndex.
 * getLayoutList fetches the span lazily and may update the story's layout. resetCachedIndexes
 * clears the caches from this node's span onward so counts are recomputed.
 */
package app.layout;

import java.util.Objects;

public class NoteNumberNode extends InlineBox implements TextSource
{

    /**
     * The Footnote is shared, not copied, and copyNode passes the same instance on.
     */
    public NoteNumberNode(Footnote docProps)
    {
        super(9217);
        this.docProps = docProps;
    }

    /**
     * Zero means not yet computed. A first note's real value is also 0, so such nodes recompute on
     * each call.
     */
    public int cachedPrevIndex;
    public int cachedNextIndex;

    @Override
    public final String getText()
    {
        return null;
    }

    @Override
    public final String getDescription()
    {
        return null;
    }

    /**
     * Throws NullPointerException when the node has no document; otherwise the result is null.
     */
    @Override
    public final String getLocale()
    {
        Objects.requireNonNull(getDocument());
        return null;
    }

    @Override
    public final String formatNoteNumber()
    {
        // Without a story there is nothing to number from. Disabled notes show their own label, or
        // empty text, instead of a number.
        if (getStory() == null)
            return "";

        if (!docProps.enabled)
        {
            String fbase = docProps.label;
            return fbase != null ? fbase : "";
        }

        DocumentSettings docProperties = (DocumentSettings) (((LayoutHolder) getStory().getLayoutSpan())).settings;

        // Only note kind 2 uses the footnote settings; every other kind uses the endnote ones,
        // here and when picking the number style.
        boolean isFootnote = docProps.getNoteKind() == 2;
        DocumentSettings settings = (DocumentSettings) (((LayoutHolder) this.getStory().getLayoutSpan())).settings;

        final int start = isFootnote ? settings.footnoteStartNumber : settings.endnoteStartNumber;
        int position;

        // the restart rule only applies while numbering starts at 1
        if (start == 1)
        {
            final int rule = isFootnote ? settings.footnoteRestartRule : settings.endnoteRestartRule;

            // Rule 1 counts through computeNextIndex, and rule 2 counts enabled notes through the
            // sections from this node. Any other rule uses computePrevIndex.
            if (rule == 1)
            {
                position = computeNextIndex() + start;
            }
            else if (rule == 2)
            {
                if (!isFootnote)
                {
                    throw new IllegalStateException("Restart from page is not a valid rule for endnotes.");
                }

                // Endnotes that reach rule 2 throw. Counting starts at this node in its section
                // ancestor and continues from the head of each following unskipped section reached
                // by getFirstChild. Each enabled note that NoteLookup.findNext returns adds one,
                // and p ends null after each section so the next one restarts from its head.
                int count = 0;

                SectionLevel sf = (SectionLevel) getAncestor(2);
                LayoutNode p = this;

                while (sf != null)
                {
                    if (!sf.isSkipped())
                    {
                        if (p == null)
                            p = sf.head;
                        while (p != null)
                        {
                            NoteNumberNode chf = NoteLookup.findNext(p, false, docProps.getNoteKind(), null);
                            p = chf;

                            if (chf == null)
                                break;
                            else if (chf.docProps.enabled)
                                ++count;
                        }
                    }

                    SectionLevel next = (SectionLevel) sf.getFirstChild();
                    sf = next;
                }

                position = count + start;
            }
            else
            {
                position = computePrevIndex() + start;
            }
        }
        else
        {
            position = computePrevIndex() + start;
        }

        // Example: start 1, rule 0 and two enabled notes before this one give position 3,
        // formatted in the number style for the note kind.
        final String str = NumberFormatter.formatInt(position,
                docProps.getNoteKind() == 2 ? docProperties.footnoteNumberStyle : docProperties.endnoteNumberStyle,
                true);
        return str;
    }

    @Override
    public final int getDocLevel()
    {
        return docProps.getNoteKind();
    }

    /**
     * Cached span of this node in the note span list. getLayoutList fills it lazily,
     * clearLayoutList clears it, and copies carry it.
     */
    public LayoutSpan layoutPosition;

    /** The text box the note is laid out in and the layout node that holds its number; the layout engine sets them (AutoPlaceStep), null until it does. */
    public BoxBase box;
    public LayoutNode layoutNode;

    public final BoxBase getBox()
    {
        return box;
    }

    /** The layout node of the element type that holds the number; null when none does. */
    public final LayoutNode findAncestor(int elementType)
    {
        return layoutNode == null ? null : layoutNode.findAncestorOfType(elementType);
    }

    @Override
    public final int getNodeKind()
    {
        return 1;
    }

    @Override
    public final LayoutSpan getLayoutList()
    {
        // The story's layout is updated before the span is read from the top node's story; without
        // a story the field stays null.
        if (layoutPosition == null && getStory() != null)
        {
            if (docProps.getNoteKind() != 2)
            {
                docProps.getNoteKind();
            }
            getStory().updateLayout();

            layoutPosition = getTopNode().getStory().getLayoutSpan();
        }
        return layoutPosition;
    }

    @Override
    public final void clearLayoutList(LayoutSpan sl)
    {
        // The argument is ignored; the next getLayoutList recomputes the span.
        layoutPosition = null;
    }

    @Override
    public final void resetCachedIndexes()
    {
        // Walks forward along next from this node's span only, zeroing both caches of each owner;
        // nodes before it keep theirs.
        LayoutSpan sp = getLayoutList();
        while (sp != null)
        {
            NoteNumberNode f = (NoteNumberNode) ((NodeSpan) sp).getOwner();
            f.cachedPrevIndex = f.cachedNextIndex = 0;

            sp = (LayoutSpan) sp.next;
        }
    }

    public Footnote docProps;

    public final int computeNextIndex()
    {
        // findNoteBySpec(21857) takes the backward walk limited to this story, so the result
        // counts the enabled notes before this one in the same story. Example: two earlier enabled
        // notes in the story give 2.
        if (cachedNextIndex == 0)
        {
            NoteNumberNode nf = findNoteBySpec(21857);

            cachedNextIndex = (nf == null) ? 0
                    : nf.computeNextIndex() + 1;
        }

        return cachedNextIndex;
    }

    public final int computePrevIndex()
    {
        if (cachedPrevIndex == 0)
        {
            // 21639 takes the backward walk with no story limit, so this counts enabled notes
            // before this one until a span has no owner.
            NoteNumberNode nf = findNoteBySpec(21639);

            cachedPrevIndex = (nf == null) ? 0
                    : nf.computePrevIndex() + 1;
        }
        return cachedPrevIndex;
    }

    public final NoteNumberNode findNoteBySpec(int relation)
    {
        // 21788 searches forward through the sections; any other value walks back
        // through the layout spans, limited to the current story unless it is 21639
        if (relation == 21788)
        {
            // The forward branch returns the first enabled note found through this section and the
            // unskipped sections after it.
            SectionLevel sf = (SectionLevel) getAncestor(2);

            LayoutNode p = this;

            while (sf != null)
            {
                if (!sf.isSkipped())
                {
                    if (p == null)
                        p = sf.head;

                    while (p != null)
                    {
                        NoteNumberNode chf = NoteLookup.findNext(p, false, docProps.getNoteKind(), null);
                        p = chf;

                        if (chf == null)
                            break;
                        else if (chf.docProps.enabled)
                            return chf;
                    }
                }

                sf = (SectionLevel) sf.getFirstChild();
            }

            return null;
        }
        else
        {
            LayoutSpan ln = relation == 21639 ? null
                    : getStory().getLayoutSpan();

            LayoutSpan sp = getLayoutList();

            while (true)
            {
                // Disabled notes are skipped. A span with no owner, or one from another story when
                // limited, ends the search with null.
                sp = (LayoutSpan) sp.previous;
                if (sp == null)
                    break;

                NoteNumberNode f = (NoteNumberNode) ((NodeSpan) sp).getOwner();

                if (f != null && (ln == null || f.getStory().getLayoutSpan() == ln))
                {
                    if (f.docProps.enabled)
                        return f;
                }
                else
                    break;
            }
        }

        return null;
    }

    @Override
    public final InlineBox copyNode()
    {
        // The copy shares docProps and takes this node's span, computing it if needed. Its index
        // caches start at 0.
        NoteNumberNode numberNode = new NoteNumberNode(docProps);
        numberNode.layoutPosition = this.getLayoutList();
        copyBaseTo(numberNode);
        return numberNode;
    }

    @Override
    public final int getChildKind()
    {
        return 1;
    }
}
