// Stand-in for the state of a field's result that a ChangeRecorder commits (FieldUtils.captureState), part of the same revision subsystem.
package app.text;

public class RunState {
}
