// Stand-in: the task queued after a table of contents is rebuilt that lays the document out again for its page numbers (the page layout engine); it does nothing here.
package app.layout;

public class RefreshTask implements Runnable {
    public RefreshTask(StyleContext document) {
    }

    @Override
    public void run() {
    }
}
