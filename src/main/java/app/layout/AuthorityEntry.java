package app.layout;

import java.util.ArrayList;

/**
 * An entry of a table of authorities: the TA field that gives its citation and the places in the
 * document that cite it.
 */
public class AuthorityEntry {
    public FieldBase field;
    public final ArrayList<Reference> references = new ArrayList<>();
    /** The run format of the error text written for a citation whose bookmark is not valid. */
    public static final ElementRun errorStyle = new ElementRun();

    public AuthorityEntry(FieldBase field) {
        this.field = field;
    }

    /** Whether page a comes right after page b. */
    public static boolean follows(Location a, Location b) {
        return a instanceof PageLocation && b instanceof PageLocation
                && ((PageLocation) a).page == ((PageLocation) b).page + 1;
    }

    /** Writes a page number, the reference's chapter and the separator before it when it has one. */
    public static void appendPage(PageListBuilder builder, EntryReference reference, String separator, int page,
                                  boolean last, boolean deleted) {
        String text = Integer.toString(page);
        if (reference != null && reference.chapter != null) {
            text = reference.chapter + separator + text;
        }
        builder.append(text, null);
    }

    /** A place that cites the entry. */
    public static class Reference {
        public Location location;

        public Location getLocation() {
            return this.location;
        }
    }

    /** A citation by a TA field, which can give the number of the chapter it stands in. */
    public static class EntryReference extends Reference {
        public String chapter;
    }

    /** Where a citation is found. */
    public abstract static class Location {
    }

    public static class PageLocation extends Location {
        public int page;
        public boolean last;
        public boolean deleted;

        @Override
        public boolean equals(Object other) {
            return other instanceof PageLocation && ((PageLocation) other).page == this.page;
        }

        @Override
        public int hashCode() {
            return this.page;
        }
    }

    public static class PageRangeLocation extends Location {
        public int startPage;
        public boolean startLast;
        public boolean startDeleted;
        public int endPage;
        public boolean endLast;
        public boolean endDeleted;
    }

    /** A citation that names a bookmark which is not a valid one. */
    public static class BookmarkLocation extends Location {
        public int page;
        public boolean last;
        public boolean deleted;
    }

    /** Makes the runs of a list of page numbers. */
    public static class PageListBuilder {
        public final StyleContext document;
        public final ArrayList<Item> items = new ArrayList<>();

        public PageListBuilder(StyleContext document) {
            this.document = document;
        }

        /** Adds a run of the text, in the format given or a plain one. */
        public void append(String text, ElementRun format) {
            this.items.add(new Item(this.document.getDocument(), text, format != null ? format : new ElementRun()));
        }
    }
}
