package app.layout;

import app.text.Geometry;
import app.text.ListUtil;

/** The one copy a glow draws of a shape (EffectRenderer): in the glow's colour, where the shape lies. */
public final class GlowGeometry extends Geometry {
    public GlowGeometry(GlowParams params, Theme theme) {
        ListUtil.addTo(colors, params.fill.resolve(theme, null));
    }
}
