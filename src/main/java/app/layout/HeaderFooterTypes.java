package app.layout;

/** Header and footer kinds, numbered in the binary format's header story order (even, odd, even, odd, first, first). */
public final class HeaderFooterTypes {
    private HeaderFooterTypes() {
    }

    /** typ is the ST_HdrFtr value (even, default, first); anything else reads as default. */
    public static int headerFooterType(String typ, boolean isHeader) {
        int base = "even".equals(typ) ? 0 : "first".equals(typ) ? 4 : 1;
        return base == 4 ? (isHeader ? 4 : 5) : (isHeader ? base : base + 2);
    }
}
