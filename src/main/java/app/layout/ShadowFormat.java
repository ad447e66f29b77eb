package app.layout;

import app.text.ColorValue;

/**
 * A shape's shadow as its properties give it (ShapePropertyAccessor): its kind, colours, opacity,
 * distance and direction, blur, scale, skew, origin and alignment, and whether it shows.
 */
public interface ShadowFormat {
    int getShadowType();

    boolean isVisible();

    void setVisible(boolean visible);

    ColorValue getColor();

    void setColor(ColorValue color);

    ColorValue getHighlightColor();

    double getOpacity();

    double getDistance();

    void setDistance(double value);

    int getDirection();

    void setDirection(int value);

    int getBlurRadius();

    void setBlurRadius(int value);

    int getScaleX();

    int getScaleY();

    int getSkewX();

    int getSkewY();

    int getOriginX();

    int getOriginY();

    int getAlignment();

    void setAlignment(int value);

    int getRotationMode();

    byte[] getData();
}
