// Stand-in for the recorder of the changes a field update makes to the field's result, as tracked revisions (a subsystem none of its users shows).
package app.layout;

import app.text.RunState;

public class ChangeRecorder {
    public ChangeRecorder(Change range, boolean markType, boolean deleted) {
    }

    public void start() {
    }

    public void commit(RunState state) {
    }
}
