package app.layout;

/**
 * Stands in for the licence manager. No licence is ever recognised here, so the state it reports
 * is always the unlicensed one, ProductStrings.bytesFirst.
 */
public final class LicenseManager {
    public static LicenseManager instance = new LicenseManager();

    public static byte[] currentState() {
        return ProductStrings.bytesFirst;
    }
}
