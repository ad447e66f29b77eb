/*
 * Reads seven paragraph measurements from numbered nodes of a CompoundFile at construction. The
 * indents and the first line go through getFiniteFloat, while line spacing, tab stop and space
 * after go through sanitizeFloat.
 */
package app.layout;

import app.text.CompoundFile;

public final class ParagraphFormat {

    public float leftIndent;
    public float topIndent;
    public float rightIndent;
    public float lineSpacing;
    public float firstLine;
    public float tabStop;
    public float spaceAfter;

    public ParagraphFormat(CompoundFile source) {
        this.leftIndent = ChartXmlWriter.getFiniteFloat(source.getNode(8));
        this.topIndent = ChartXmlWriter.getFiniteFloat(source.getNode(4));
        this.rightIndent = ChartXmlWriter.getFiniteFloat(source.getNode(15));
        this.lineSpacing = ChartXmlWriter.sanitizeFloat(source.getNode(16));
        this.firstLine = ChartXmlWriter.getFiniteFloat(source.getNode(13));
        this.tabStop = ChartXmlWriter.sanitizeFloat(source.getNode(62));
        this.spaceAfter = ChartXmlWriter.sanitizeFloat(source.getNode(17));
    }
}
