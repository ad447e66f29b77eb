package app.layout;

import app.text.DateTimeValue;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The built-in properties of a document (author, company, last printed and the like) by name,
 * with the times it was created and last saved, its revision number and the page count its
 * last layout gave.
 */
public class DocumentProperties {
    private final LinkedHashMap<String, CustomProperty> entries = new LinkedHashMap<>();
    public DateTimeValue createdTime = DateTimeValue.EMPTY;
    public DateTimeValue savedTime = DateTimeValue.EMPTY;
    public int revision;
    public int pageCount;

    /** The property of the name; one not set yet is added, without a value. */
    public CustomProperty get(String name) {
        return this.entries.computeIfAbsent(name, key -> new CustomProperty(key, null));
    }

    /** The text of the property of the name; null while it has no value. */
    public String getText(String name) {
        Object value = get(name).value;
        return value == null ? null : value.toString();
    }

    public String getKeywords() {
        return getText("Keywords");
    }

    public String getSubject() {
        return getText("Subject");
    }

    /** The document's author, the user name the AUTHOR field falls back to. */
    public String getUserName() {
        return getText("Author");
    }

    /** The text of the string table and of the blob table properties, shown whole by the fields HyperlinkField2 and IncludeField (their only callers, which name them so). */
    public String getStringTable() {
        return getText("StringTable");
    }

    public String getBlobTable() {
        return getText("BlobTable");
    }

    /** The text of the default font property, the result FontMetricsNode (its only caller) shows whole. */
    public String getDefaultFont() {
        return getText("DefaultFont");
    }

    /** Whether the document asks for the scaled chart-style defaults (FrameStyleProvider, its only caller); the code sets no such state. */
    public boolean isActive() {
        return false;
    }

    public void setCreatedTime(DateTimeValue time) {
        this.createdTime = time;
    }

    public void setSavedTime(DateTimeValue time) {
        this.savedTime = time;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    /** Takes the page count of a finished layout. */
    public void updateFromLayout(int pages) {
        this.pageCount = pages;
    }

    /** A copy with copies of the properties. */
    public DocumentProperties copy() {
        DocumentProperties copy = new DocumentProperties();
        for (Map.Entry<String, CustomProperty> entry : this.entries.entrySet()) {
            copy.entries.put(entry.getKey(), entry.getValue().copy());
        }
        copy.createdTime = this.createdTime;
        copy.savedTime = this.savedTime;
        copy.revision = this.revision;
        copy.pageCount = this.pageCount;
        return copy;
    }
}
