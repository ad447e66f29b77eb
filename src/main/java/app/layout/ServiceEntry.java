package app.layout;

/**
 * A service a document can be loaded with (ServiceRegistry.defaultService).
 */
public class ServiceEntry {
}
