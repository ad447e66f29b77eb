/*
 * Tests a ColumnCursor with matches, then acts on it with apply.
 */
package app.layout;

public interface NodeVisitor4 {
    boolean matches(ColumnCursor cursor);

    void apply(ColumnCursor cursor);
}
