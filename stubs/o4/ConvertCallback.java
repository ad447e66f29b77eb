// Stand-in for the stark video converter's callback (not served): progress from 0 to 1, then the
// converted file's path or a failure, on the main thread.
package o4;

public interface ConvertCallback {
    void onProgress(float progress);

    void onFailure(String msg);

    void onSuccess(String outPath);
}
