package app.layout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Collects named values as text, in the order they are written.
 */
public final class NodeBuffer {
    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<String> values = new ArrayList<>();

    public int getCount() {
        return names.size();
    }

    // The number is rounded to at most the given count of decimals, without trailing zeros.
    public void writeNumber(String name, double value, int decimals) {
        names.add(name);
        values.add(BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
    }
}
