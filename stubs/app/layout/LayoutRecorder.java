// Stand-in for the page layout engine's recorder of a layout pass (see PageLayoutContext): it records nothing.
package app.layout;

public class LayoutRecorder {
    public Status status = new Status();

    public static class Status {
        public int value;
    }

    public void attach(SaveContext context) {
    }

    public Object takeResult() {
        return null;
    }

    public void finish() {
    }
}
