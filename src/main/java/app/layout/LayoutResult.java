package app.layout;

/**
 * The result a layout pass produces for a node: a container of the layout tree that holds the
 * parts made for it.
 */
public abstract class LayoutResult extends LayoutContainer {
}
