package app.layout;

/** The context a field is updated in: the state of the mail merge it takes part in. */
public class FieldUpdateContext {
    public MergeState mergeState = new MergeState();
    /** How a condition field takes part in the update of its operands (ComparisonNode.applyTo): 0 or 1. */
    public int updateMode;
}
