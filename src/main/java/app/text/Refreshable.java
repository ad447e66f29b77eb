package app.text;

/** Something an editor refreshes when asked (TextEditorBase.refreshAll). */
public interface Refreshable {
    void refresh();
}
