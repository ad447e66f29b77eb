package app.layout;

/**
 * The formatting a built-in style has in a document that does not define it (StyleSheet.getDefaults,
 * CellUtils' fallback format).
 */
public class StyleDefault {
    public final FormatSource format = new FormatSource();
}
