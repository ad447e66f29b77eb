package app.text;

/**
 * Walks a group to find whether it holds anything drawn (a run, a picture or text), as the effect
 * code asks of the part of a group it splits off.
 */
public class ContentDetector extends ShapeVisitor {
    public boolean found;

    public ContentDetector() {
        super(0);
    }

    @Override
    public void pushElement(ShapeGroup element) {
    }

    @Override
    public void popElement(ShapeGroup element) {
    }

    @Override
    public void visitRun(DrawItem run) {
        this.found = true;
    }

    @Override
    public void visitText(PictureShape picture) {
        this.found = true;
    }

    @Override
    public void visitText(TextRun run) {
        this.found = true;
    }
}
