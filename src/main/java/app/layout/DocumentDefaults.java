package app.layout;

/**
 * The default run and paragraph attributes of a document, and its list of entries.
 */
public class DocumentDefaults {
    public LayeredAttributeStore runAttributes = new LayeredAttributeStore();
    public LayeredAttributeStore paragraphAttributes = new LayeredAttributeStore();
    public EntryList entries = new EntryList(1);
    public boolean dirty;

    /** The defaults shared by the documents that have none of their own. */
    public static final DocumentDefaults DEFAULT = new DocumentDefaults();

    public static DocumentDefaults get() {
        return DEFAULT;
    }

    /** The merge the fields are updated under. */
    public final MailMergeState mailMerge = new MailMergeState();
}
