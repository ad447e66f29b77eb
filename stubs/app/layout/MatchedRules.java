// Stand-in for the HTML importer's style rules matched to the element being read (a subsystem none of its users shows).
package app.layout;

import java.util.ArrayList;

public class MatchedRules {
    public ArrayList<ResultNode> items = new ArrayList<>();

    /** The rules matched at the given depth (1 the element itself); the stand-in holds one list. */
    public MatchedRules direct(int depth) {
        return this;
    }
}
