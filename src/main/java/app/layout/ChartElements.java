package app.layout;

import app.text.KeyedList;

/**
 * The settings of a chart data label or of a series' data labels, by key, in the order they are
 * written: 1 delete, 2 label position, 3 index, 4 manual layout, 5 number format, 6 separator,
 * 7 to 14 the show flags (bubble size, category name, legend key, percent, series name, value,
 * leader lines, data label range), 15 shape properties, 16 text, 17 text properties, 18 leader
 * lines, 19 extensions, 20 xForSave. A key without a value of its own takes the value of the
 * defaults set with setDefaults.
 */
public class ChartElements {
    public PropertyContainer properties = new PropertyContainer();

    /** The value set under key on these settings, without the defaults. */
    public Object getOwn(int key) {
        return this.properties.values.get(key);
    }

    /** The value under key, or the default's when none is set here. */
    public Object getResolved(int key) {
        return this.properties.get(key);
    }

    public void set(int key, Object value) {
        this.properties.set(key, value);
    }

    /** Makes defaults the settings that keys without a value of their own fall back to. */
    public void setDefaults(PropertySource defaults) {
        this.properties.parentRef = new DefaultsRef(defaults);
    }

    /** The extension list (key 19), created and stored when there is none yet. */
    @SuppressWarnings("unchecked")
    public KeyedList<Extension> getExtensions() {
        KeyedList<Extension> list = (KeyedList<Extension>) getOwn(19);
        if (list == null) {
            list = new KeyedList<Extension>(1);
            set(19, list);
        }
        return list;
    }

    /** A copy with its own values; the defaults are shared. */
    public ChartElements copy() {
        ChartElements copy = new ChartElements();
        copy.properties = this.properties.copy();
        return copy;
    }

    /** Points at fixed default settings, which copies share. */
    public static final class DefaultsRef implements PropertyRef {
        public final PropertySource defaults;

        public DefaultsRef(PropertySource defaults) {
            this.defaults = defaults;
        }

        @Override
        public PropertySource getProperties() {
            return this.defaults;
        }

        @Override
        public PropertyRef copyRef() {
            return this;
        }
    }
}
