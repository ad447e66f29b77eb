package app.text;

/**
 * Holds drawn content as a tree of shape groups and hands it to operators.
 */
public class ContentRenderer {
    public ShapeGroup content;

    /**
     * Walks the content in drawing order, going into nested groups, and hands each shape, picture
     * and text run to the operator. Each shape is told the group it was found in.
     */
    public void dispatch(BaseOperator operator) {
        dispatch(this.content, operator);
    }

    private static void dispatch(ShapeGroup group, BaseOperator operator) {
        for (Object child : group) {
            if (child instanceof DrawItem) {
                DrawItem item = (DrawItem) child;
                item.list = group;
                operator.handlePath(item);
            } else if (child instanceof PictureShape) {
                operator.handlePicture((PictureShape) child);
            } else if (child instanceof TextRun) {
                operator.handleText((TextRun) child);
            } else if (child instanceof ShapeGroup) {
                dispatch((ShapeGroup) child, operator);
            }
        }
    }
}
