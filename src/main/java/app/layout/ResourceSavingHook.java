package app.layout;

import app.text.ResourceSavingArgs;

/**
 * Told before each resource of a saved document is written, and may change where it goes.
 */
public interface ResourceSavingHook {
    void onResourceSaving(ResourceSavingArgs args);
}
