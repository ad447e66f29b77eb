package app.layout;

/**
 * The style rules that apply to an element.
 */
public class PositionKind {
}
