// Stand-in for the list numbering of a paragraph (the list numbering model is not in this build).
package app.layout;

public class NumberingInfo {
    public boolean isNumbered() {
        return false;
    }

    public ListLevel findLevel(int kind, int start, boolean inherit) {
        return null;
    }
}
