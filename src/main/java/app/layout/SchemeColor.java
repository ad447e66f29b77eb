package app.layout;

import app.text.Numbers;

import java.util.Objects;

/**
 * A colour of kind 5: one named colour of the theme's colour scheme (dk1, lt1, accent1, bg1 ...).
 * Once the theme has been looked up, the colour found is kept as the resolved colour.
 */
public final class SchemeColor extends Properties {
    /** The name of the scheme colour. */
    public String name;
    /** The colour the name stood for when last resolved; null until then. */
    public ColorValue resolved;

    @Override
    public int getTypeCode() {
        return 5;
    }

    /** Keeps the colour the theme gave for the name. */
    public void setResolved(ColorValue resolved) {
        this.resolved = resolved;
    }

    /**
     * The theme's colour of that name as ARGB. Without a theme, or when the theme has no colour of
     * that name, the colour kept from the last resolution; automatic when there is none.
     */
    public app.text.ColorValue resolve(Theme theme) {
        return colorOf(this.name, theme);
    }

    @Override
    public app.text.ColorValue toColor(Theme theme) {
        return resolve(theme);
    }

    /** As resolve(theme), with the name first remapped through colorMap when it remaps it. */
    @Override
    public app.text.ColorValue resolve(Theme theme, ColorMapOverride colorMap) {
        String mapped = colorMap == null ? null : mappedName(colorMap, this.name);
        return colorOf(mapped == null ? this.name : mapped, theme);
    }

    private app.text.ColorValue colorOf(String key, Theme theme) {
        String hex = theme == null || key == null ? null : theme.colors.get(key);
        if (hex != null && !hex.isEmpty()) {
            return new app.text.ColorValue(Numbers.parseHex(hex) | -16777216);
        }
        if (this.resolved != null) {
            return this.resolved.toColor(theme);
        }
        return app.text.ColorValue.AUTO;
    }

    private static String mappedName(ColorMapOverride map, String key) {
        if (key == null) {
            return null;
        }
        switch (key) {
            case "bg1": return map.bg1;
            case "tx1": return map.tx1;
            case "bg2": return map.bg2;
            case "tx2": return map.tx2;
            case "accent1": return map.accent1;
            case "accent2": return map.accent2;
            case "accent3": return map.accent3;
            case "accent4": return map.accent4;
            case "accent5": return map.accent5;
            case "accent6": return map.accent6;
            case "hlink": return map.hlink;
            case "folHlink": return map.folHlink;
            default: return null;
        }
    }

    /** Never left to the application: the name always stands for a colour. */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Properties copy() {
        SchemeColor copy = new SchemeColor();
        copy.name = this.name;
        copy.resolved = this.resolved;
        copyBaseTo(copy);
        return copy;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Objects.hashCode(this.name);
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && Objects.equals(((SchemeColor) obj).name, this.name);
    }
}
