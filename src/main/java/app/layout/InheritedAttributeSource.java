package app.layout;

import app.text.ByteStream;

/**
 * An object whose keyed attributes come from three places: its own values, the values it
 * inherits, and a table of defaults. It says whether its attributes may be changed, and gives the
 * stream they are kept in, if any.
 */
public interface InheritedAttributeSource {
    /** The value inherited for key, leaving out what is set on the object itself; null if none. */
    Object getInheritedAttribute(int key);

    /** The default values that apply where nothing is set or inherited. */
    AttributeStore getDefaults();

    boolean isReadOnly();

    /** The stream the attributes are kept in; null when they are kept in memory only. */
    ByteStream getStream();
}
