package app.text;

/**
 * What an image encoder writes with its data: the compression it uses, the colour map, the extra
 * samples, the chroma subsampling and positioning, and the reference black and white values.
 */
public class EncodeParams {
    public int compression;
    public char[] colorMap;
    public char[] extraSamples;
    public char[] subsampling;
    public char[] positioning;
    public long[][] referenceValues;

    public void setColorMap(char[] colorMap) {
        this.colorMap = colorMap;
    }

    public void setExtraSamples(char[] extraSamples) {
        this.extraSamples = extraSamples;
    }
}
