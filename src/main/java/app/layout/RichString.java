/*
 * Builds, trims and rewrites RichString values through RichStringBuilder and exposes them as a
 * NodeList. Parsing hands the text to a builder with an Emitter. trim copies the span between the
 * first and last non-whitespace points. substitute, select and normalized each edit a builder copy
 * and return a new RichString rather than changing this one.
 */
package app.layout;

import app.text.ArrayIterator;
import app.text.ListUtil;
import app.text.DocumentNode;
import app.text.NodeList;
import app.text.SimilarityMatcher;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Text held as an array of DocumentNode runs. textContent caches the joined text on first use, so
 * items must not be changed after that.
 */
public final class RichString implements NodeList {
    /**
     * Shared instance that trim returns when every point is whitespace.
     */
    public static RichString EMPTY = new RichString();
    public DocumentNode[] items;
    public ArrayList<RunEntry> points;
    public String cachedText;

    public RichString(ArrayList<DocumentNode> src) {
        this.items = src.toArray(new DocumentNode[0]);
    }

    public RichString(CasedChar... items) {
        // items has runtime type CasedChar[]. Storing any other DocumentNode into it throws
        // ArrayStoreException.
        this.items = new CasedChar[items.length];
        System.arraycopy(items, 0, this.items, 0, items.length);
    }

    /**
     * True for null or for zero items; a value with items is not empty even if all its points are
     * whitespace.
     */
    public static boolean isNullOrEmpty(RichString s) {
        return s == null || s.items.length == 0;
    }

    public static RichString parse(String input) {
        return parseWith(input, new Emitter());
    }

    public static RichString parseWith(String text, Emitter emitter) {
        // Null text gives null, not EMPTY; the builder is sized to the text length.
        if (text == null) return null;
        RichStringBuilder builder = new RichStringBuilder(text.length());
        builder.appendText(text, emitter);
        return builder.build();
    }

    public final RichString trim() {
        // Example: points ' ', 'a', 'b', ' ' give first 1 and last 2, so only 'a' and 'b' are
        // copied. An empty value returns itself and an all-whitespace one returns EMPTY.
        if (items.length == 0) return this;
        int first = -1;
        int last = -1;
        for (int i = 0; i < items.length; i++) {
            // pointAt casts each run, so trim needs every item to be a CasedChar.
            CasedChar point = pointAt(i);
            if (!ListUtil.isWhitespace(point.value)) {
                if (first == -1) {
                    first = i;
                }
                last = i;
            }
        }
        if (first == -1) return EMPTY;
        RichStringBuilder builder = new RichStringBuilder(6, null);
        for (int i = first; i <= last; i++) {
            CasedChar point = pointAt(i);
            ListUtil.addAndGetIndex(builder.points, point);
        }
        return builder.build();
    }

    public final CasedChar pointAt(int index) {
        // Throws ClassCastException if the run is not a CasedChar.
        return (CasedChar) items[index];
    }

    @Override
    public final String textContent() {
        if (cachedText == null) {
            StringBuilder sb = new StringBuilder(items.length);
            for (DocumentNode point : items) {
                sb.append(point.getText());
            }
            cachedText = sb.toString();
        }
        return cachedText;
    }

    @Override
    public final int getLength() {
        return items.length;
    }

    @Override
    public final DocumentNode item(int index) {
        // Casts like pointAt, so it also needs a CasedChar at that index.
        return (CasedChar) items[index];
    }

    @Override
    public final Iterator<DocumentNode> iterator() {
        return (Iterator<DocumentNode>) (Iterator) new ArrayIterator(items);
    }

    @Override
    public final int indexOf(String substring) {
        // Searches the cached joined text, so it sees the items as they were when textContent
        // first ran.
        return SimilarityMatcher.indexOf(textContent(), substring, 5);
    }

    public final RichString substitute(String pattern, String replacement) {
        RichStringBuilder builder = new RichStringBuilder(this);
        builder.replace(pattern, replacement);
        return builder.build();
    }

    @Override
    public final NodeList select(String s2, String s3) {
        // select is substitute under the NodeList name: s2 is the pattern and s3 the replacement.
        return substitute(s2, s3);
    }

    @Override
    public final NodeList normalized() {
        RichStringBuilder builder = new RichStringBuilder(this);
        // Removes the range from 0 to 1 of the copy's points before building; this RichString is
        // left as it is.
        ListUtil.removeRange(builder.points, 0, 1);
        return builder.build();
    }
}
