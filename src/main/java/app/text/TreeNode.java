package app.text;

/**
 * One style of a font's embedded faces, as BoxWrapper.buildNodes picks it: the font data of the
 * entry chosen for the style.
 */
public final class TreeNode {
    public final byte[] data;

    public TreeNode(byte[] data) {
        this.data = data;
    }
}
