package app.layout;

/**
 * The text of text runs (TextRunNode2.context): read, joined and split in the runs' own text,
 * which holds one place per character.
 */
public final class RunTextStore {
    public static final RunTextStore INSTANCE = new RunTextStore();

    public char charAt(TextRunNode2 run, int i) {
        return run.text.charAt(i);
    }

    public int length(TextRunNode2 run) {
        return run.text.length();
    }

    public int offsetOf(TextRunNode2 run, int charPos) {
        return charPos;
    }

    public int runLength(TextRunNode2 run) {
        return run.text.length();
    }

    /** Appends next's text to run's; a null next adds nothing. */
    public void join(TextRunNode2 run, TextRunNode2 next) {
        if (next != null)
            run.text += next.text;
    }

    /** The characters begin..end of run as a line, one cluster each, its advance the run's width of that character (worked out from LineBreaker.measureRange). */
    public app.text.TextLine measure(TextRunNode2 run, int begin, int end) {
        GlyphCluster[] clusters = new GlyphCluster[Math.max(0, end - begin + 1)];
        for (int i = begin; i <= end; i++)
            clusters[i - begin] = new GlyphCluster(new int[] {run.charAt2(i)},
                new GlyphEntry[] {new GlyphEntry(run.charAt2(i), (short) run.measure(offsetOf(run, i), 1))});
        return new app.text.TextLine(null, clusters, 0);
    }

    /** Moves the text from splitPos on into node. */
    public void split(TextRunNode2 run, TextRunNode2 node, int splitPos) {
        node.text = run.text.substring(splitPos);
        run.text = run.text.substring(0, splitPos);
    }
}
