package app.layout;

/** The drawing style a chart drawing pass (LayoutState2) is made with, as its SizedStyle source carries it. */
public class ShapeHost extends DrawingDocument {
}
