package app.layout;

/**
 * A token read from text, with the character code it stands for.
 */
public class TokenInfo {
    public int ch;
    /** The kind of style (3 a table style, as StoryNode.validateSpan checks). */
    public int kind;
    /** The style's id in its document (the value a run's style attribute, 50, holds). */
    public int id;
    /** The style's built-in identifier: which built-in style it is (1 to 9 the headings). */
    public int identifier;
    /** The document's styles the style belongs to. */
    public Object owner;

    public Object getOwner() {
        return this.owner;
    }
}
