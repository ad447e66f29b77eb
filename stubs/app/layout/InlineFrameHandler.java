// Stand-in for the HTML tag handler of iframe (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class InlineFrameHandler extends TagHandler {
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
