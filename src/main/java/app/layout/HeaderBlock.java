package app.layout;

/**
 * A block of records written to a table stream, with the header that tells where they lie.
 */
public class HeaderBlock {
    public final BlockHeader header = new BlockHeader();
}
