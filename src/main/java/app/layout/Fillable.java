package app.layout;

/** An element with a fill and an outline (line) of its own (AbstractElement.isEnabledG). */
public interface Fillable {
    FillProps getFill();

    ParagraphProps getOutline();
}
