package app.text;

/**
 * What a picture record's header is made from (ImageReader.parseHeader): the picture's type as a
 * picture record names it ([MS-ODRAW] MSOBLIPTYPE: 5 JPEG, 6 PNG, 7 DIB, 0x11 TIFF, 0 none) and
 * its length in bytes.
 */
public final class ImageHeader {
    public final int type;
    public final int length;

    public ImageHeader(int type, int length) {
        this.type = type;
        this.length = length;
    }
}
