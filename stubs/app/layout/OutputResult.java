// Stand-in for the result a document saver returns (see DocumentSaver).
package app.layout;

public class OutputResult {
}
