package app.layout;

/**
 * A special character node that a visitor handles as a PageRef unless it says otherwise (FlaggedNode.visitEntryT).
 */
public abstract class EntryNode extends PageRef {
}
