package app.layout;

import app.text.ColorValue;
import app.text.IndentPolicy;
import app.text.SurfaceSplitter;
import css.layout.LayoutLogger;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A group of paragraphs with the parts LayoutConfig.createGroup hands it (tree builder, group and
 * indent policies, splitter, logger), its line limit and alignment.
 */
public class LayoutGroup {
    public ArrayList<ParagraphGroup> paragraphs;
    public HtmlTreeBuilder builder;
    public DefaultGroupPolicy groupPolicy;
    public SurfaceSplitter splitter;
    public IndentPolicy indentPolicy;
    public LayoutLogger logger;
    public int maxLines;
    public ColorValue alignment;

    /** The open elements, innermost last, with the declarations each was pushed with. */
    public final ArrayList<RunContext> elements = new ArrayList<>();
    public final ArrayList<PositionKind> declarations = new ArrayList<>();

    public void push(RunContext element, PositionKind declarations) {
        this.elements.add(element);
        this.declarations.add(declarations);
    }

    /** Closes the innermost element; every push is matched by one pop (OpenElementStack). */
    public void pop() {
        this.elements.remove(this.elements.size() - 1);
        this.declarations.remove(this.declarations.size() - 1);
    }

    public LayoutGroup(Collection<? extends ParagraphGroup> paragraphs, HtmlTreeBuilder builder, DefaultGroupPolicy groupPolicy, SurfaceSplitter splitter, IndentPolicy indentPolicy, LayoutLogger logger, int maxLines, ColorValue alignment) {
        this.paragraphs = new ArrayList<>(paragraphs);
        this.builder = builder;
        this.groupPolicy = groupPolicy;
        this.splitter = splitter;
        this.indentPolicy = indentPolicy;
        this.logger = logger;
        this.maxLines = maxLines;
        this.alignment = alignment;
    }
}
