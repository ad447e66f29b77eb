// Stand-in for the chart layout engine (a layout engine none of its users shows): formulas of chart data.
package app.layout;

public final class FormulaUtil {
    private FormulaUtil() {
    }

    public static boolean isEmpty(String formula) {
        return formula == null || formula.isEmpty();
    }
}
