package app.layout;

/**
 * The main text of a section (node type 3, between the section's 2 and the paragraphs it holds).
 */
public class Body extends Story {
    public Body(ContextSettings settings) {
        super(settings);
        this.storyType = 1;
    }

    @Override
    public int getNodeType() {
        return 3;
    }
}
