package app.layout;

/** The paragraphs of a cell (Child.content), as MailMergeRegion walks them. */
public class ChildContent extends NodeCollection<Paragraph> {
    public ChildContent(Child cell) {
        super(cell, 8);
    }
}
