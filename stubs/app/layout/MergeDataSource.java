// Stand-in: a mail-merge data source (the records a merge reads its field values from).
package app.layout;

public class MergeDataSource {
}
