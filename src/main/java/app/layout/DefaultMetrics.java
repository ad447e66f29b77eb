package app.layout;

import app.text.TableTagSet;

/**
 * Names of table width types by code: 1 auto, 2 pct, 3 dxa; code 0 has no name.
 */
public final class DefaultMetrics {
    public static final TableTagSet widthTypes = new TableTagSet("", "auto", "pct", "dxa");

    private DefaultMetrics() {
    }
}
