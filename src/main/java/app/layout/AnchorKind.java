package app.layout;

/** How an object is anchored to the text of its paragraph: in line with it (InlineAnchorKind) or floating. */
public abstract class AnchorKind {
}
