package app.layout;

/** The value a block is laid out from (BlockNode.value); LayoutCalculator reads it as its grid. */
public interface LayoutValue {
}
