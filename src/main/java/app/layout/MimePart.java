package app.layout;

import java.util.ArrayList;

/** One part of a MIME message: where it stands in the message text, its headers and its sub-parts. */
public class MimePart {
    public final String text;
    public final MimePart parent;
    public final MimeHeader contentType;
    public final int position;
    public final int length;
    public String boundary;
    public final ArrayList<MimePart> children = new ArrayList<>();

    public MimePart(String text, MimePart parent, MimeHeader contentType, int position, int length) {
        this.text = text;
        this.parent = parent;
        this.contentType = contentType;
        this.position = position;
        this.length = length;
    }
}
