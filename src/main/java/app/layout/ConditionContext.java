package app.layout;

import java.util.HashMap;

/**
 * The named properties that conditions are tested against.
 */
public class ConditionContext {
    /** The entry of each property, by property name. */
    public HashMap<String, PropertyEntry> properties = new HashMap<>();
}
