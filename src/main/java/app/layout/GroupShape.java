package app.layout;

/** A shape that groups other shapes; its child boxes are made on demand only in mode 0 (DrawingShape.mode; InlineBox.containsBoxes). */
public abstract class GroupShape extends DrawingShape {
}
