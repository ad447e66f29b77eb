package app.layout;

import java.util.Properties;

/**
 * A writer that carries a set of named string properties.
 */
public class Writer2 {
    public Properties properties = new Properties();

    public Properties getProperties() {
        return this.properties;
    }
}
