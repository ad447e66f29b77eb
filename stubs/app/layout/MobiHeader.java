// Stand-in for the MOBI header record that the e-book reader (EbookReaderBase) reads.
package app.layout;

import app.text.Platform;

public class MobiHeader {
    public int version;
    public int firstImageIndex = -1;
    public Platform encoding = Platform.forName("UTF-8");

    /** The record number of a record index of the header; -1 (none) stays -1. */
    public int getRecordIndex(int index) {
        return index;
    }
}
