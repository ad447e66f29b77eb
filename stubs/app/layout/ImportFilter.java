// Stand-in for the node import engine's filter of the nodes it copies (part of the NodeImporter stand-in).
package app.layout;

public class ImportFilter {
    public final boolean keepFormatting;

    public ImportFilter(boolean keepFormatting) {
        this.keepFormatting = keepFormatting;
    }
}
