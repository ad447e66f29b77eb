/*
 * Holds editable metadata for a document. copy() uses Object.clone, which makes a shallow copy, so
 * the copy shares the same content byte array as the original.
 */
package app.layout;

import java.util.Objects;

import app.text.ByteArrays;

public class DocumentInfo implements Cloneable {

    public String title;
    public String description = "";
    public String keywords    = "";
    public byte[] content;
    public String url;
    public String name = "";
    public boolean hidden;

    public DocumentInfo() {
        this.content = ByteArrays.EMPTY;
    }

    public DocumentInfo copy() {
        DocumentInfo clone;
        try {
            clone = (DocumentInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        return clone;
    }

    public void setName(String name) {
        // Rejects null with a NullPointerException that names the "name" parameter.
        this.name = Objects.requireNonNull(name, "name");
    }
}
