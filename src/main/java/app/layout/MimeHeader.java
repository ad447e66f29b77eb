package app.layout;

/**
 * The headers of one part of a MIME message (RFC 2045/2046): its content type, the boundary
 * its sub-parts are split on, and its multipart kind.
 */
public class MimeHeader {
    /** The media type without parameters, lower case; null when the headers give none. */
    public String contentType;
    public String boundary;
    /** 0 not multipart, 1 multipart/related, 2 multipart/alternative, 3 another multipart, 4 multipart/mixed. */
    public int kind;
    /** Whether the part is multipart and names a boundary to split it on. */
    public boolean multipart;

    public MimeHeader(int kind) {
        this.kind = kind;
    }

    public boolean isUnknown() {
        return this.kind == 3;
    }

    /** Whether the part holds a document with its embedded resources (multipart/related). */
    public boolean isEmbedded() {
        return this.kind == 1;
    }

    /** Whether the part holds alternative forms of one content (multipart/alternative). */
    public boolean isContainer() {
        return this.kind == 2;
    }
}
