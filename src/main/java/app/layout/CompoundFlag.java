package app.layout;

import java.util.HashMap;

/**
 * A node of a given type code whose properties are stored by numeric key.
 */
public abstract class CompoundFlag {
    public HashMap<Integer, Object> props = new HashMap<>();

    public abstract int getTypeCode();

    public HashMap<Integer, Object> getProps() {
        return this.props;
    }
}
