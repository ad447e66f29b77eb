package app.text;

/**
 * Bilevel image data compressed with CCITT fax coding: compression 7 is Group 3 one-dimensional
 * coding (K 0) and compression 8 is Group 4 (K -1). The image's size gives the columns and rows.
 */
public final class ImageCodecFilter extends StreamFilter {
    public final int compression;
    public final ImageInfo info;

    public ImageCodecFilter(int compression, ImageInfo info) {
        this.compression = compression;
        this.info = info;
    }

    @Override
    public String getFilterName() {
        return "/CCITTFaxDecode";
    }

    /** For example "<< /K -1 /Columns 640 /Rows 480 >>". */
    @Override
    public String getDecodeParams() {
        int k = this.compression == 8 ? -1 : 0;
        return "<< /K " + k + " /Columns " + this.info.widthPx + " /Rows " + this.info.heightPx + " >>";
    }
}
