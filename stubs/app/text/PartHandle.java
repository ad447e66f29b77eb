// Stand-in for a part of the package a document is saved to (the package writer, a subsystem none of its users shows): it holds nothing.
package app.text;

public class PartHandle {
}
