// Stand-in for the HTML tag handler of br (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class LineBreakHandler extends TagHandler {
    @Override
    public boolean isApplicable() {
        return true;
    }

    @Override
    public void applyFontDefaults(RunContext element, StyleBuilder hints) {
    }

    @Override
    public void applyDefaults(RunContext element, StyleBuilder hints) {
    }
}
