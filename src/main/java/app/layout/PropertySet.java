package app.layout;

import app.font.PathUtils;
import app.text.ListUtil;
import app.text.SortedList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Provides basic implementation for property container; ordered and contains unique properties.
 */
public abstract class PropertySet implements Iterable<CustomProperty>
{
	public SortedList<CustomProperty> properties = new SortedList<>(false);
	
	public boolean hasProperty(final String name) {
		return properties.indexOfKey(name) >= 0;
	}
	
	/** Adds a property without checking for an existing one. */
    public final CustomProperty addProperty(final String name, final Object value) {
		// Rejects an empty name and a null value.
		ListUtil.checkNotEmpty(name, "name");
		Objects.requireNonNull(value, "value");

        final CustomProperty property = new CustomProperty(name, value);
		properties.put(name, property);
		return property;
	}
	
	/** Add property to list and returning it.
	 * @return return existed or new property instance.
	 */
    public final CustomProperty setProperty(final String name, final Object value) {
		ListUtil.checkNotEmpty(name, "name");
		Objects.requireNonNull(value, "value");

        // An existing property is returned unchanged and value is ignored, so the first value set
        // for a name wins.
        final CustomProperty existed = PathUtils.getIfKeyExists(properties, name);
		if(existed != null)
			return existed;
		
        return addProperty(name, value);
	}
	
    public CustomProperty getProperty(final String name) {
		ListUtil.checkNotEmpty(name, "name");
		return (PathUtils.getIfKeyExists(properties, name));
    }
	public final PropertySet copy() {
		// Each property goes through its own copy into an empty set of the same subclass made by
		// newEmpty.
		final PropertySet result = newEmpty();
		for(final Map.Entry<String,CustomProperty> entry : properties) {
            final CustomProperty property = entry.getValue();
			result.properties.put(entry.getKey(), property.copy());
		}
		result.values.putAll(values);
		return result;
	}

	/** Values kept under integer keys, where the set is read as properties of a section (SectionPropertiesHandler). */
	public final java.util.HashMap<Integer, Object> values = new java.util.HashMap<>();

	public void set(final int key, final Object value) {
		values.put(key, value);
	}

	public void clear() {
		properties = new SortedList<>(false);
		values.clear();
	}

	/** The value under key; a key not set reads 0 (Registry reads the page number settings as ints). */
	public Object getProperty(final int key) {
		return values.getOrDefault(key, 0);
	}

	/** Empties the set before a section's attributes and style write it (SectionWriter and IndexFieldParser give mode 0 only). */
	public void reset(final int mode) {
		clear();
	}

	/** Writes this set's keyed values over target's (a section style onto its section); the second argument, null at every caller, is not read. */
	public void merge(final PropertySet target, final Object options) {
		target.values.putAll(values);
	}

	/** Removes the keyed values that other holds equal, leaving what other changed (the "old minus new" of a revision); key is kept (-1: none). */
	public void subtract(final PropertySet other, final int key) {
		values.entrySet().removeIf(e -> e.getKey() != key && Objects.equals(e.getValue(), other.values.get(e.getKey())));
	}

    /** Create new object of the same type. */
    public abstract PropertySet newEmpty();

    @Override
    public Iterator<CustomProperty> iterator() {
		return properties.values().iterator();
	}
}
