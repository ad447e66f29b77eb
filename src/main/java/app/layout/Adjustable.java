package app.layout;

/**
 * Something whose size can be set, and which is told when it is placed.
 */
public interface Adjustable {
    void setWidth(int width);

    void setHeight(int height);

    void onLayout(int offset);
}
