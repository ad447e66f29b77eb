package app.text;

/**
 * A value under a context-specific tag. A constructed (explicit) tag wraps the whole encoding of
 * content; otherwise the tag replaces the content's own.
 */
public abstract class TaggedObject extends BodyEncoder {
    public boolean constructed;
    public int tagNo;
    public Encodable content;

    public TaggedObject(boolean constructed, int tagNo, Encodable content) {
        this.constructed = constructed;
        this.tagNo = tagNo;
        this.content = content;
    }
}
