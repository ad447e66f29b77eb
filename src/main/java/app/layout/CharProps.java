package app.layout;

/**
 * Line-breaking properties of characters in East Asian text: the characters a line may not start
 * with (the Japanese line-breaking rules), full-width characters (East Asian Width F and W) and a
 * character's spacing class.
 */
public final class CharProps {
    private CharProps() {
    }

    public static final String FORBIDDEN_START = "!%),.:;?]}\u00a2\u00b0\u2019\u201d\u2030\u2032\u2033\u2103"
            + "\u3001\u3002\u3005\u3009\u300b\u300d\u300f\u3011\u3015\u3041\u3043\u3045\u3047\u3049\u3063\u3083\u3085\u3087\u308e"
            + "\u309b\u309c\u309d\u309e\u30a1\u30a3\u30a5\u30a7\u30a9\u30c3\u30e3\u30e5\u30e7\u30ee\u30f5\u30f6\u30fb\u30fc\u30fd\u30fe"
            + "\uff01\uff05\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff5d\uff61\uff63\uff64\uff65\uff67\uff68\uff69\uff6a\uff6b"
            + "\uff6c\uff6d\uff6e\uff6f\uff70\uff9e\uff9f\uffe0";

    public static boolean isForbiddenStart(char c) {
        return FORBIDDEN_START.indexOf(c) >= 0;
    }

    public static boolean isFullWidth(char c) {
        return c >= '\u1100' && c <= '\u115f' || c >= '\u2e80' && c <= '\ua4cf' || c >= '\uac00' && c <= '\ud7a3'
                || c >= '\uf900' && c <= '\ufaff' || c >= '\ufe30' && c <= '\ufe4f' || c >= '\uff00' && c <= '\uff60'
                || c >= '\uffe0' && c <= '\uffe6';
    }

    /**
     * The spacing class of c (TextRunNode2.needsSpaceBefore spaces class 2 from any other class,
     * and classes 1 and 3 from class 1): 0 white space or a control, 1 a half-width letter or
     * digit, 2 a full-width character, 3 any other character. The run's flags are not read.
     */
    public static int classOf(char c, int flags) {
        if (Character.isWhitespace(c) || Character.isISOControl(c))
            return 0;
        if (isFullWidth(c))
            return 2;
        return Character.isLetterOrDigit(c) ? 1 : 3;
    }
}
