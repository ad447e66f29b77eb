package app.layout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A colour as a drawing describes it: a kind of colour, and the modifiers applied to it in order.
 */
public abstract class Properties {
    /** The colour used where none is given: automatic, left to the application. */
    public static final Properties DEFAULT = new ColorValue();

    /** The modifiers applied to the colour, in order; null when there are none. */
    public ArrayList<Object> modifiers;

    /** The kind of colour; 0 is a colour given as RGB hex. */
    public abstract int getTypeCode();

    /** The colour as ARGB, with the theme's colours at hand for colours that refer to them. */
    public abstract app.text.ColorValue toColor(Theme theme);

    /**
     * The colour as ARGB in a drawing whose colour names colorMap remaps. Only a colour that names
     * a scheme colour goes through the map, so any other colour gives toColor(theme).
     */
    public app.text.ColorValue resolve(Theme theme, ColorMapOverride colorMap) {
        return toColor(theme);
    }

    /** The colour as a picture effect reads it (FillPaint): in its context's theme, with no colour map. */
    public app.text.ColorValue resolve(Scope context, SceneObject scene) {
        return resolve(context.theme, null);
    }

    /** True when the colour is left to the application (automatic). */
    public abstract boolean isEmpty();

    /** A copy of the colour and its modifiers. */
    public abstract Properties copy();

    /** Gives target this colour's modifiers, in a list of its own. */
    public final void copyBaseTo(Properties target) {
        target.modifiers = this.modifiers == null ? null : new ArrayList<>(this.modifiers);
    }

    @Override
    public int hashCode() {
        return getTypeCode() * 397 ^ Objects.hashCode(this.modifiers);
    }

    /** Equal for colours of the same class with equal modifiers; subclasses compare the rest. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        return Objects.equals(this.modifiers, ((Properties) obj).modifiers);
    }

    /** The modifiers, in a list created empty on first use. */
    public ArrayList<Object> getEffects() {
        if (this.modifiers == null) {
            this.modifiers = new ArrayList<>();
        }
        return this.modifiers;
    }

    /** The first alpha modifier, or null when there is none. */
    public NumericStyleValue findAlphaEffect() {
        if (this.modifiers != null) {
            for (Object modifier : this.modifiers) {
                if (modifier instanceof AlphaEffect) {
                    return (AlphaEffect) modifier;
                }
            }
        }
        return null;
    }

    /**
     * Sets the transparency: the value goes into the colour's AlphaEffect when it has one,
     * else into a new AlphaEffect appended, so repeated calls overwrite rather than stack.
     */
    public void setAlpha(double value) {
        NumericStyleValue effect = findAlphaEffect();
        if (effect == null) {
            effect = new AlphaEffect();
            getEffects().add(effect);
        }
        effect.value = value;
    }

    /** The colour given as ARGB (PropertyAccessor). */
    public static Properties fromColor(app.text.ColorValue color) {
        return ColorValue.fromColor(color);
    }

    /** The modifiers; null when there are none. */
    public ArrayList<?> getModifiers() {
        return this.modifiers;
    }
}
