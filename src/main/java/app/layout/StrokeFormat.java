package app.layout;

import app.text.ColorValue;

/**
 * The format of a line or outline: its width, fill, dash style, end arrows and joins.
 */
public interface StrokeFormat {
    /** The width in points. */
    double getWidth();

    void setWidth(double value);

    boolean isVisible();

    void setVisible(boolean visible);

    double getOpacity();

    ColorValue getForeColor();

    ColorValue getBackColor();

    void setColor(ColorValue color);

    /** The bytes of the picture the line is filled with, when it has one. */
    byte[] getImageBytes();

    /** The kind of fill the line has. */
    int getFillKind();

    int getDashStyle();

    void setDashStyle(int value);

    /** The alignment of the line on the shape's outline. */
    int getAlignment();

    int getFlow();

    void setFlow(int value);

    int getIndentLevel();

    void setIndentLevel(int indentLevel);

    /** The arrowhead at the start of the line: its width, length and type codes. */
    int getStartWeight();

    int getStartLength();

    int getBorderSpaceEnd();

    /** The arrowhead at the end of the line: its width, length and type codes. */
    int getPaddingEnd();

    int getEndLength();

    int getEndType();
}
