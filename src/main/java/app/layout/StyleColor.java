package app.layout;

import java.util.ArrayList;

/**
 * A colour of kind 7: a chart style's colour (cs:styleClr), named by its value ("auto" or an
 * index into the chart's colour style), with modifiers of its own.
 */
public final class StyleColor extends Properties {
    public String value;
    public ArrayList<SceneObject> styleModifiers = new ArrayList<>();

    @Override
    public int getTypeCode() {
        return 7;
    }

    public ArrayList<SceneObject> getModifiers() {
        return this.styleModifiers;
    }

    /** The colour style it indexes is not kept, so it resolves as automatic. */
    @Override
    public app.text.ColorValue toColor(Theme theme) {
        return app.text.ColorValue.AUTO;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Properties copy() {
        StyleColor copy = new StyleColor();
        copy.value = this.value;
        copy.styleModifiers = new ArrayList<>(this.styleModifiers);
        copyBaseTo(copy);
        return copy;
    }
}
