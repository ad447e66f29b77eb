package app.layout;

/**
 * A line break (a:br) among a paragraph's runs. It carries no text; its format holds the run
 * properties of the break.
 */
public class LineBreakRun extends StyleHolder {
    public LineBreakRun() {
        super();
    }

    public LineBreakRun(ProtoMessage format) {
        super(format);
    }
}
