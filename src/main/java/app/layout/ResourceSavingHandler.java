package app.layout;

/**
 * A user callback called before each resource of a saved document is written.
 */
public interface ResourceSavingHandler {
    void resourceSaving(ResourceSavingEvent event);
}
