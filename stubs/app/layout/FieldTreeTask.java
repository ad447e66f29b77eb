// Stand-in: the task queued after a table of contents is rebuilt that updates the document's fields (the field update engine); it does nothing here.
package app.layout;

public class FieldTreeTask implements Runnable {
    public FieldTreeTask(StyleContext document) {
    }

    @Override
    public void run() {
    }
}
