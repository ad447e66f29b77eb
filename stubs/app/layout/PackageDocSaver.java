// Stand-in for one of the document savers (see DocumentSaver).
package app.layout;

public class PackageDocSaver extends DocumentSaver {
}
