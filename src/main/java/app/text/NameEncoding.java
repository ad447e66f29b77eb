package app.text;

import java.nio.charset.Charset;

/**
 * The character encoding of name table strings for one platform and encoding id pair.
 */
public final class NameEncoding {
    private final Charset charset;

    private NameEncoding(Charset charset) {
        this.charset = charset;
    }

    /**
     * Unicode (platform 0) and Windows (platform 3) strings are UTF-16 big endian; Macintosh
     * strings with the Roman encoding (platform 1, encoding 0) are Mac Roman. Any other pair has
     * no known encoding and gives null.
     */
    public static NameEncoding forIds(int platformId, int encodingId) {
        switch (platformId) {
            case 0:
            case 3:
                return new NameEncoding(Charset.forName("UTF-16BE"));
            case 1:
                if (encodingId == 0 && Charset.isSupported("x-MacRoman")) {
                    return new NameEncoding(Charset.forName("x-MacRoman"));
                }
                return null;
            default:
                return null;
        }
    }

    public String decode(byte[] data) {
        return new String(data, charset);
    }
}
