package app.layout;

/**
 * The layout of a text run (InlineBox.layout): its case mapping type (1 and 2 upper-case), the
 * locale it is written in, its padding and the font it is measured with.
 */
public class RunLayout {
    public int type;
    public int localeId;
    public int padding;
    public ComputedFont computed = new ComputedFont();
    /** The computed style of the run's style node (InlineBox.getStyleNode). */
    public ComputedStyle style = new ComputedStyle();

    public ComputedFont getComputed() {
        return computed;
    }

    public boolean isBreakable() {
        return false;
    }

    public boolean isFixed() {
        return false;
    }
}
