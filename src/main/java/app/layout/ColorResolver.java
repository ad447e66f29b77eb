package app.layout;

/**
 * Reading of the values colours and their settings are given in.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static final common.Metrics metrics = new common.Metrics();

    /**
     * A percentage as a fraction: "100000" (thousandths of a percent) gives 1.0. A strict
     * document (flags at level two) may also write it with a percent sign, "100%".
     */
    public static double parsePercentage(String value, PropertyFlags flags) {
        String text = value.trim();
        if (flags != null && flags.isLevelTwo() && text.endsWith("%")) {
            return Double.parseDouble(text.substring(0, text.length() - 1).trim()) / 100.0;
        }
        return Double.parseDouble(text) / 100000.0;
    }
}
