/*
 * Static code-point range tables: one per font name in fontWidths, plus a separate fallbackWidths
 * table that is not keyed by name. Each int array is a flat run of pairs, the first code point and
 * then a count. A pair covers code points first through first + count - 1; for example, 4352, 256
 * covers 4352 to 4607. In all three arrays the first code points rise from pair to pair. The map
 * is created with capacity 2 for the two named tables.
 */
package app.layout;

import app.text.ObjectUtils;
import java.util.HashMap;

public final class FontWidthTables {
    public static HashMap<String, int[]> fontWidths = new HashMap<>(2);
    public static int[] fallbackWidths;

    // Each table is a list of (first code point, count) pairs.
    static {
        // HashMap string keys match exactly, so a lookup must use the same case and spacing as
        // these names.
        ObjectUtils.putUnique(fontWidths, "MS Gothic", new int[]{
                167, 1, 746, 2, 4053, 4, 4352, 256, 6390, 10, 8214, 1, 8216, 2, 8220, 2, 8224, 2, 8240, 2,
                8251, 2, 8258, 1, 8260, 1, 8263, 3, 8273, 1, 8448, 34, 8483, 22, 8544, 41, 8658, 1, 8660, 1, 8718, 1,
                8960, 32, 8994, 7, 9003, 112, 9216, 35, 9252, 219, 9600, 123, 9728, 20, 9750, 2, 9760, 80, 9985, 4,
                9990, 4, 9996, 28, 10025, 35, 10061, 1, 10063, 4, 10070, 1, 10072, 7, 10081, 7, 10102, 30, 11124, 2,
                11158, 2, 11194, 3, 11209, 1, 11218, 26, 11248, 16, 11904, 352, 12272, 16, 12289, 579, 12870, 1, 12880,
                28080, 42125, 3, 42183, 9, 42540, 20, 43360, 32, 44032, 11264, 56319, 2, 63744, 512, 65040, 16, 65072,
                64, 65280, 97, 65504, 8, 65532, 2,
        }
        );
        ObjectUtils.putUnique(fontWidths, "Calibri Light", new int[]{
                4352, 256, 8251, 1, 8544, 30, 9003, 24, 9216, 35, 9252, 1, 9280, 11, 9332, 118, 9600, 16,
                9620, 2, 11904, 26, 11931, 89, 12032, 214, 12272, 12, 12289, 63, 12353, 86, 12441, 103, 12549, 41,
                12593, 94, 12688, 40, 12736, 36, 12784, 47, 12832, 36, 12880, 71, 12952, 1, 12954, 221, 13179, 6715,
                19968, 20950, 43360, 29, 44032, 11172, 55216, 23, 55243, 49, 63744, 302, 64048, 62, 65040, 10, 65072,
                35, 65108, 19, 65128, 4, 65281, 96, 65504, 7,
        }
        );
        // Same pair layout as the named tables.
        fallbackWidths = new int[]{4352, 256, 9003, 23, 9216, 35, 9252, 1, 9280, 11, 9332, 118, 9602, 2, 9605, 3,
                9609, 3, 9613, 3, 9620, 2, 11904, 26, 11931, 89, 12032, 214, 12272, 12, 12289, 63, 12353, 86,
                12441, 103, 12549, 41, 12593, 94, 12688, 40, 12736, 36, 12784, 47, 12832, 36, 12880, 71, 12952, 1,
                12954, 221, 13179, 6715, 19968, 20950, 43360, 29, 44032, 11172, 55216, 23, 55243, 49, 63744, 302,
                64048, 62, 65040, 10, 65072, 35, 65108, 19, 65128, 4, 65281, 96, 65504, 7,};
    }
}
