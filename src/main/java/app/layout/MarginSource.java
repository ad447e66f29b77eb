package app.layout;

/**
 * Reads and writes the four margins of an object.
 */
public interface MarginSource {
    int getLeftMargin();

    int getRightMargin();

    int getTopMargin();

    int getBottomMargin();

    void setLeftMargin(int margin);

    void setRightMargin(int margin);

    void setTopMargin(int margin);

    void setBottomMargin(int margin);
}
