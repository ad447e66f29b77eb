package app.layout;

/**
 * The control a layout state is made for when it starts empty, without a document to read.
 */
public class LayoutControl {
}
