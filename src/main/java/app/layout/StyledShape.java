package app.layout;

import app.text.KeyedList;

/** A drawing element's own shape properties, each falling back to its style where it has none. */
public interface StyledShape {
    Scene3D getScene();

    EffectList getEffects();

    ItemList getPaint();

    FillProps getFill();

    ParagraphProps getLine();

    ShapeStyle getTransform();

    int getAlpha();

    KeyedList<Extension> getExtensions();
}
