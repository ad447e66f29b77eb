package app.layout;

import app.text.KeyedList;

/** The setters of a drawing element's shape properties (StyledShape reads them). */
public interface ShapePropertyHolder {
    void setScene(Scene3D scene);

    void setEffects(EffectList effects);

    void setPaint(ItemList paint);

    void setFill(FillProps fill);

    void setLine(ParagraphProps line);

    void setTransform(ShapeStyle transform);

    void setAlpha(int value);

    void setExtensions(KeyedList<Extension> extensions);
}
