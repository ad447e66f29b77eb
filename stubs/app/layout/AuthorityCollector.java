// Stand-in: the collector of a table of authorities, which finds the TA fields of a category in
// a laid-out document and the pages that cite each. This one finds none.
package app.layout;

import java.util.ArrayList;

public class AuthorityCollector {
    public static AuthorityCollector collect(StyleContext document, String category, Bookmark bookmark,
                                             String suffix, boolean pages, CitationFilter filter) {
        return new AuthorityCollector();
    }

    public ArrayList<AuthorityEntry> getEntries() {
        return new ArrayList<>();
    }
}
