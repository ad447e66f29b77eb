// Stand-in for the Markdown renderer (a renderer none of its users shows): the builder a block writes to, and the calls around a block's own output.
package app.layout;

public class MarkdownRenderer {
    public DocumentBuilder builder;

    public void beginBlock(BlockParser block) {
    }

    public void endBlock(BlockParser block) {
    }
}
