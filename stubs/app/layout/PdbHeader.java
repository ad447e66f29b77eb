// Stand-in for the Palm database header that the e-book reader (EbookReaderBase) reads: where each record starts.
package app.layout;

public class PdbHeader {
    public int[] recordOffsets = new int[0];
}
