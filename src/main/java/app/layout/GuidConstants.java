package app.layout;

import app.text.Comparisons;

public abstract class GuidConstants {

    /**
     * A public, non-final static, so reassigning it affects every user.
     */
    public static Comparisons firstGuid = new Comparisons("00000303-0000-0000-C000-000000000046");

    public static Comparisons secondGuid;

    static {
        new Comparisons("00000304-0000-0000-C000-000000000046");
        secondGuid = new Comparisons("79EAC9E0-BAF9-11CE-8C82-00AA004BA90B");
    }
}
