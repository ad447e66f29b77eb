package app.layout;

import app.text.ColorValue;
import app.text.DrawItem;
import app.text.PictureShape;
import app.text.ShapeGroup;
import app.text.ShapeVisitor;
import app.text.SolidFill;

/**
 * Redraws a shape for its soft edges (EffectRenderer): each drawn item, and each picture's outline,
 * filled in the edge colour, in one group that the blur which follows fades at its edges. The size
 * and the document's kind are not read here (worked out from the caller, which blurs by the size).
 */
public final class StackRenderer extends ShapeVisitor {
    private final ColorValue color;
    private final ShapeGroup result = new ShapeGroup();

    public StackRenderer(double size, ColorValue color, int documentKind) {
        super(0);
        this.color = color;
    }

    @Override
    public void pushElement(ShapeGroup element) {
    }

    @Override
    public void popElement(ShapeGroup element) {
    }

    @Override
    public void visitRun(DrawItem run) {
        DrawItem copy = run.copy();
        copy.brush = new SolidFill(color);
        result.add(copy);
    }

    @Override
    public void visitText(PictureShape picture) {
        DrawItem item = new DrawItem(picture.getGeometry());
        item.brush = new SolidFill(color);
        result.add(item);
    }

    public ShapeGroup getResult() {
        return result;
    }
}
