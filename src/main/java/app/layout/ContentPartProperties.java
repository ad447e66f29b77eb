package app.layout;

/**
 * The non-visual properties of a content part: whether it is a comment (true unless stated).
 */
public class ContentPartProperties extends NonVisualPropertiesHolder {
    public boolean isComment = true;

    @Override
    public int getHolderType() {
        return 5;
    }
}
