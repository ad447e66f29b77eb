package app.text;

/**
 * Something a drawer leaves to be done once its drawn content has been placed.
 */
public interface PendingAction {
    void execute();
}
