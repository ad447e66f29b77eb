package app.layout;

/**
 * A part of a container that has content of its own: a block (element type 8) or a box of lines
 * (element type 32).
 */
public abstract class LayoutPart extends LayoutContainer {
}
