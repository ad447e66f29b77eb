// Stand-in for the platform's raster effects (a shape drawn blurred, or with a transparency, as a picture; a renderer none of its users shows): the shape is handed back as it is drawn, in the colour asked for.
package app.layout;

import app.text.ColorValue;
import app.text.DrawItem;
import app.text.ShapeGroup;
import app.text.SolidFill;

public final class PlatformIO {
    private PlatformIO() {
    }

    public static ShapeGroup renderBlurred(DrawItem item, double radius, ColorValue color, int unitScale, boolean glow, RenderSettings settings) {
        DrawItem copy = item.copy();
        copy.brush = new SolidFill(color);
        ShapeGroup group = new ShapeGroup();
        group.add(copy);
        return group;
    }

    public static ShapeGroup applyAlpha(ShapeGroup group, int alpha, int unitScale, RenderSettings settings) {
        return group;
    }

    /** The picture effect that draws a blur (a glow of the settings' radius and colour) on a picture (EffectRenderer). */
    public static PaintBase createEffect(GlowEffect settings, Theme theme) {
        Scope scope = new Scope();
        scope.theme = theme;
        return new FillPaint(settings, scope);
    }
}
