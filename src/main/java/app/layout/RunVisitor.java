package app.layout;

/**
 * Told of the result written by a field update (SwitchTree.build): the result's first code run
 * takes the style of the field code's first one; the paragraphs of the separator and of the end,
 * as they were before the update, are kept with it.
 */
public final class RunVisitor implements Callback {
    public final Iterable<Node2> source;
    public final Session separatorRun;
    public final Session resultRun;

    public RunVisitor(Iterable<Node2> source, Session separatorRun, Session resultRun) {
        this.source = source;
        this.separatorRun = separatorRun;
        this.resultRun = resultRun;
    }

    @Override
    public void accept(Change change) {
        new CompositeVisitor(source).accept(change);
    }
}
