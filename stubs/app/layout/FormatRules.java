// Stand-in for the document loaders' rules (see ElementWriter): no loader here reports progress.
package app.layout;

public final class FormatRules {
    private FormatRules() {
    }

    public static boolean supportsProgress(int format) {
        return false;
    }
}
