// Stand-in base of the HTML tag handlers whose hints the code does not hold (HtmlTreeBuilder's tag table): they add none.
package app.layout;

public class PlainTagHandler extends TagHandler {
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
