/*
 * A single callback that is handed a TableStream.
 */
package app.layout;

import app.text.TableStream;

public interface ElementVisitor {
    void accept(TableStream bt);
}
