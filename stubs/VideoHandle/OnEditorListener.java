// Stand-in for EpMedia's VideoHandle.OnEditorListener (not served): the outcome of an EpEditor
// run, delivered on the main thread; progress runs from 0 to 1.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
