package app.layout;

/** An object anchored in line with the text. */
public class InlineAnchorKind extends AnchorKind {
}
