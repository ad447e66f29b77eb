// Stand-in for the field update pass's cursor state (MailMergeRegion): where the pass stands.
package app.layout;

public class CursorState {
    public Object cursor;
}
