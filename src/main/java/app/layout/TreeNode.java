/*
 * Node in a tree with a parent, a first child, a count, and a settable level and index.
 */
package app.layout;

public interface TreeNode {

    void clear();

    void addChild(TreeNode item);
    void removeChild(TreeNode item);

    TreeNode getParent();
    TreeNode getFirstChild();
    int getLevel();
    int getCount();
    boolean isEmpty();

    void setLevel(int value);
    void setIndex(int value);
}
