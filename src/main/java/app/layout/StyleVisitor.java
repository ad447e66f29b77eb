package app.layout;

/**
 * A node that carries style data and style flags, which can be copied from another such node.
 */
public interface StyleVisitor {
    Object getStyleData();

    void setStyleData(Object data);

    int getStyleFlags();

    void setStyleFlags(int flags);
}
