// Stand-in for the codes of the two inline fields TextProps' revision export leaves unmarked (isSpecialField); the code holds neither text, so each is a lone NUL, which no field code holds.
package app.layout;

public final class FieldCodes {
    public static final String PRIMARY = "\0";
    public static final String ALTERNATE = "\0";

    private FieldCodes() {
    }
}
