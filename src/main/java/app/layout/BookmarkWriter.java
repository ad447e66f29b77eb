/*
 * Turns bookmark start and end nodes into HTML output. visitBookmarkStart and visitBookmarkEnd
 * pass the node name and a kind code (9 or 10) to writeBookmarkStart and writeBookmarkEnd, which
 * drop ignored names and map the rest through linkRewriter. Outside collecting mode, a start opens
 * an <a> element with an id or name attribute, and currentAnchor tracks the one anchor that may be
 * open. In collecting mode, and for ends that don't close the open anchor, the writer emits empty
 * marker spans instead, when formatState.writeMarkers is set. The names list links starts to later
 * ends.
 */
package app.layout;

import app.text.KeyedList;
import app.text.ListUtil;
import app.text.NameFilter;
import app.text.SimilarityMatcher;

import java.util.ArrayList;

public final class BookmarkWriter extends NodeWriter
{
    /**
     * Optional map from source bookmark names to output names; when it is null, or when lookup
     * returns null, the name is written unchanged.
     */
    public KeyedList<String> linkRewriter;
    public SaveOptions formatState;
    public WriterContext context;
    /**
     * Name of the <a> element currently open, or "" when none is open.
     */
    public String currentAnchor;
    public boolean collecting;
    /**
     * Every name met while collecting, whether or not a marker span was written for it.
     */
    public ArrayList<String> collectedNames;
    /**
     * Names whose start was written as an anchor or a marker span; writeBookmarkEnd checks this
     * list before writing an end marker.
     */
    public ArrayList<String> names;
    
    @Override
    public final void visitBookmarkStart(final BookmarkStart start) {
        this.writeBookmarkStart(start.name, 9);
    }
    
    @Override
    public final boolean acceptsChildren() {
        return false;
    }
    
    @Override
    public final void visitBookmarkEnd(final BookmarkEnd end) {
        this.writeBookmarkEnd(end.name, 10);
    }
    
    public BookmarkWriter(final KeyedList<String> linkRewriter, final SaveOptions formatState, final WriterContext context) {
        super(6);
        this.linkRewriter = linkRewriter;
        this.formatState = formatState;
        this.context = context;
        this.currentAnchor = "";
        this.collecting = false;
        this.collectedNames = new ArrayList<String>();
        this.names = new ArrayList<String>();
    }
    
    /**
     * In collecting mode, n selects the marker kind: 33 gives a comment start and 9 a bookmark
     * start. Any other value writes no span, although the name is still recorded in
     * collectedNames.
     */
    public final void writeBookmarkStart(final String s, final int n) {
        if (isIgnoredName(s)) {
            return;
        }
        String name = s;
        if (this.linkRewriter != null) {
            final String mapped = this.linkRewriter.lookup(s);
            if (mapped != null) {
                name = mapped;
            }
        }
        if (this.collecting) {
            ListUtil.addAndGetIndex(this.collectedNames, name);
            if (this.formatState.writeMarkers) {
                String attribute = "";
                switch (n) {
                    case 33: {
                        attribute = "-aw-comment-start";
                        break;
                    }
                    case 9: {
                        attribute = "-aw-bookmark-start";
                        break;
                    }
                }
                if (NameFilter.hasText(attribute)) {
                    ((TokenText)this.context).writer.startElement("span", 0);
                    final PropertyWriter properties = new PropertyWriter();
                    properties.set(attribute, name);
                    ((TokenText)this.context).styles.push(properties);
                    final LineCursor writer = ((TokenText)this.context).writer;
                    SimilarityMatcher.areEqual(((ElementNode)writer.current).tagName, "span");
                    writer.endElement();
                }
                ListUtil.addAndGetIndex(this.names, name);
            }
            return;
        }
        // Only one anchor is kept open: a pending one is closed first, so two starts in a row give
        // two sibling <a> elements rather than nested ones.
        if (!SimilarityMatcher.areEqual(this.currentAnchor, "")) {
            final LineCursor writer = ((TokenText)this.context).writer;
            SimilarityMatcher.areEqual(((ElementNode)writer.current).tagName, "a");
            writer.endElement();
        }
        this.currentAnchor = name;
        ListUtil.addAndGetIndex(this.names, name);
        ((TokenText)this.context).writer.startElement("a", 0);
        final LineCursor writer = ((TokenText)this.context).writer;
        final SaveOptions formatState = this.formatState;
        // Save format 52 or the options' id preference selects the id attribute; otherwise the
        // name attribute is used.
        writer.writeAttribute((formatState.saveFormat == 52 || formatState.prefersIdAttribute()) ? "id" : "name", name);
    }
    
    /**
     * Closes the open anchor when the mapped name matches it. Otherwise it writes an end marker
     * span (n = 34 for a comment end, 10 for a bookmark end), but only if writeMarkers is set and
     * the name's start was recorded in names. An unknown name, or any other n, writes nothing.
     */
    public final void writeBookmarkEnd(final String s, final int n) {
        if (isIgnoredName(s)) {
            return;
        }
        String name = s;
        if (this.linkRewriter != null) {
            final String mapped = this.linkRewriter.lookup(s);
            if (mapped != null) {
                name = mapped;
            }
        }
        if (SimilarityMatcher.areEqual(this.currentAnchor, name)) {
            final LineCursor writer = ((TokenText)this.context).writer;
            SimilarityMatcher.areEqual(((ElementNode)writer.current).tagName, "a");
            writer.endElement();
            this.currentAnchor = "";
        }
        else if (this.formatState.writeMarkers && this.names.contains(name)) {
            String attribute = "";
            switch (n) {
                case 34: {
                    attribute = "-aw-comment-end";
                    break;
                }
                case 10: {
                    attribute = "-aw-bookmark-end";
                    break;
                }
            }
            if (NameFilter.hasText(attribute)) {
                ((TokenText)this.context).writer.startElement("span", 0);
                final PropertyWriter properties = new PropertyWriter();
                properties.set(attribute, name);
                ((TokenText)this.context).styles.push(properties);
                final LineCursor writer = ((TokenText)this.context).writer;
                SimilarityMatcher.areEqual(((ElementNode)writer.current).tagName, "span");
                writer.endElement();
            }
        }
    }
    
    /**
     * Names equal to "_goback", or starting with "_Hlt", under the comparison modes passed to
     * SimilarityMatcher, are skipped by both start and end writing.
     */
    public static boolean isIgnoredName(final String s) {
        return SimilarityMatcher.equalsByMode(s, "_goback", 6) || SimilarityMatcher.startsWithByMode(s, "_Hlt", 5);
    }
    
    /**
     * Closes any anchor still open and resets currentAnchor to "", the same steps a matching end
     * performs.
     */
    public final void closeAnchor() {
        if (!SimilarityMatcher.areEqual(this.currentAnchor, "")) {
            final LineCursor writer = ((TokenText)this.context).writer;
            SimilarityMatcher.areEqual(((ElementNode)writer.current).tagName, "a");
            writer.endElement();
            this.currentAnchor = "";
        }
    }
}
