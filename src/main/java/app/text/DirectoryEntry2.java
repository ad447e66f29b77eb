/*
 * Mutable holder of five public fields that the constructor sets together: an int tag, a long
 * offset, two lengths and a checksum.
 */
package app.text;

public final class DirectoryEntry2 {
    public int tag;
    public long offset;
    public int compLength;
    public int origLength;
    public int checksum;

    public DirectoryEntry2(int tag, long offset, int compLength, int origLength, int checksum) {
        this.tag = tag;
        this.offset = offset;
        this.compLength = compLength;
        this.origLength = origLength;
        this.checksum = checksum;
    }
}
