// Stand-in: the filter through which the table-of-authorities collector (AuthorityCollector) reads
// the citations of a field being updated (the \s switch).
package app.layout;

public class CitationFilter {
    public CitationFilter(Object context) {
    }
}
