package app.layout;

import app.text.ListStyles;

/**
 * The document's mail-merge settings (w:mailMerge), as DocumentRenderer.writeMailMerge writes them:
 * main document type and data source type codes, the query and connection, destination, the
 * address and subject fields and the Office data source object (odso).
 */
public class MailMergeData implements Cloneable {
    public int mainDocumentType;
    public boolean linkToQuery;
    public int dataType;
    public String connectString;
    public String query;
    public String dataSource;
    public String headerSource;
    public boolean doNotSuppressBlankLines;
    public int destination;
    public String addressFieldName;
    public String mailSubject;
    public boolean mailAsAttachment;
    public boolean viewMergedData;
    public int activeRecord;
    public int checkErrors;
    public CharacterProperties odso = new CharacterProperties();
    /** The settings the document was loaded with, and their bytes as read (StyleContext.setMailMergeData). */
    public ListStyles source;
    public byte[] rawBytes;

    public MailMergeData() {
    }

    public MailMergeData(ListStyles source) {
        this.source = source;
    }

    /** A copy with its own bytes; the loaded settings are shared. */
    public MailMergeData copy() {
        try {
            MailMergeData copy = (MailMergeData) clone();
            copy.rawBytes = rawBytes == null ? null : rawBytes.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Settings without a main document type (writeMailMerge knows only types 1 to 32) are empty. */
    public boolean isEmpty() {
        return this.mainDocumentType == 0;
    }
}
