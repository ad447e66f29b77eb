package app.layout;

/** The flow state of a column grid (Calendar): its flags, 0 when none is set. */
public class FlowState {
    public int flags;
}
