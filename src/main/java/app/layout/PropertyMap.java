package app.layout;

import java.util.function.Supplier;

/**
 * The formatting attributes of a run or a style, by key, with the formatting the run had before a
 * tracked format change (former). Its parts by key: 12 font, 13 colour, 14 size, 15 style, 10010
 * the format change (as DocUtils.applyProperties writes them back one by one).
 */
public class PropertyMap extends NoteWriterContext {
    private static final PropertyMap DEFAULTS = new PropertyMap();
    /** The formatting before a tracked format change; null when there was none. */
    public PropertyMap former;

    @Override
    public NoteWriterContext getDefaults() {
        return DEFAULTS;
    }

    /** A copy of the default attributes (DocumentBuilder's default row properties). */
    public static PropertyMap defaults() {
        return (PropertyMap) DEFAULTS.copyAttrs();
    }

    /** The attributes flag 8 asks for: the former formatting when there is one, else these. */
    public PropertyMap child(int flags) {
        return (flags & 8) != 0 && former != null ? former : this;
    }

    /** The value set for key in the attributes the flags ask for (child); null when unset. */
    public Object getRawValue(int key, int flags) {
        return child(flags).get(key);
    }

    /** As getRawValue, with a run attribute's default (ElementRun.getDefault) when unset. */
    public Object getValue(int key, int flags) {
        Object value = getRawValue(key, flags);
        return value != null ? value : ElementRun.getDefault(key);
    }

    /** The attributes at the top of the chain of linked stores this one reads through. */
    public PropertyMap getTopLevel() {
        NoteWriterContext top = this;
        while (top.getLinkState() == 2) {
            top = top.parent.owner;
        }
        return (PropertyMap) top;
    }

    public boolean hasValue() {
        return hasAttr(10010);
    }

    public Supplier<Object> getNodeValue() {
        return () -> get(10010);
    }

    /** The value set under key, as get gives it; null when unset. */
    public Object getProperty(int key) {
        return get(key);
    }

    public boolean hasFont() {
        return hasAttr(12);
    }

    public Supplier<Object> getFont() {
        return () -> get(12);
    }

    public boolean hasSize() {
        return hasAttr(14);
    }

    public Supplier<Object> getSize() {
        return () -> get(14);
    }

    public boolean hasColor() {
        return hasAttr(13);
    }

    public Supplier<Object> getColor() {
        return () -> get(13);
    }

    public boolean hasStyle() {
        return hasAttr(15);
    }

    public Supplier<Object> getStyle() {
        return () -> get(15);
    }

    private static final int[] PARTS = {12, 13, 14, 15, 10010};

    /** Drops the parts (font, colour, size, style, format change). */
    public void reset() {
        for (int key : PARTS) {
            removeAttr(key);
        }
    }

    /** Writes the parts this one sets into target, over what target holds. */
    public void writeTo(PropertyMap target) {
        for (int key : PARTS) {
            if (hasAttr(key)) {
                target.put(key, get(key));
            }
        }
    }
}
