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

    public LayoutGroup(Collection<ParagraphGroup> paragraphs, HtmlTreeBuilder builder, DefaultGroupPolicy groupPolicy, SurfaceSplitter splitter, IndentPolicy indentPolicy, LayoutLogger logger, int maxLines, ColorValue alignment) {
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
