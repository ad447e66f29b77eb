/*
 * Pairs a text with an element run. The three-argument form also gives it its own RunStyle made
 * from sourceStyle, while the two-argument form leaves style null.
 */
package app.layout;

public final class FormulaRef {
    public FormulaRef(String fontName, ElementRun run) {
        this.text = fontName;
        this.run = run;
    }

    public FormulaRef(String label, ElementRun run, RunStyle sourceStyle) {
        this.text = label;
        this.run = run;
        style = new RunStyle(sourceStyle);
    }
    public ElementRun run;
    public String text;
    public RunStyle style;
}
