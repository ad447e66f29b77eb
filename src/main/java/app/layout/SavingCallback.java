package app.layout;

/**
 * Told before a resource file is saved; it may rename the file or give a stream for its bytes.
 */
public interface SavingCallback {
    void notifySaving(SavingArgs args);
}
