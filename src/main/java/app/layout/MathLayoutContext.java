package app.layout;

/**
 * The context a tree of math layout boxes is built in; every box of the tree is given it.
 */
public class MathLayoutContext {
}
