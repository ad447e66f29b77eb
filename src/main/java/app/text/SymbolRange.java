package app.text;

import java.nio.charset.Charset;

/**
 * The multi-byte character set of a Windows 'cmap' encoding (2 Shift-JIS, 3 PRC, 4 Big5,
 * 5 Wansung, 6 Johab), through which codes of a format 2 subtable become Unicode.
 */
public class SymbolRange {
    public final Charset charset;

    public SymbolRange(Charset charset) {
        this.charset = charset;
    }

    /** The character set of the platform and encoding; null when there is none to convert by. */
    public static SymbolRange forEncoding(int platformId, int encodingId) {
        if (platformId != 3) {
            return null;
        }
        String name;
        switch (encodingId) {
            case 2:
                name = "Shift_JIS";
                break;
            case 3:
                name = "GB2312";
                break;
            case 4:
                name = "Big5";
                break;
            case 5:
                name = "EUC-KR";
                break;
            case 6:
                name = "x-Johab";
                break;
            default:
                return null;
        }
        return Charset.isSupported(name) ? new SymbolRange(Charset.forName(name)) : null;
    }
}
