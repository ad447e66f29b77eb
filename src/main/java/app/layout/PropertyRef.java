package app.layout;

/**
 * Points at the properties a container inherits from.
 */
public interface PropertyRef {
    PropertySource getProperties();

    PropertyRef copyRef();
}
