package app.text;

/**
 * The header of a CFF table as read (version, header size and offset size, hdrSize bytes in all),
 * written again unchanged; kind tells the table it heads.
 */
public class Rec {
    public final int kind;
    public byte[] header;

    public Rec(int kind) {
        this.kind = kind;
    }
}
