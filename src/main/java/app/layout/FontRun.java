package app.layout;

/**
 * Told each time a mail-merge region moves on to its next record.
 */
public interface FontRun {
    void onProgress();
}
