package app.layout;

/**
 * Text shrunk to fit its shape: the font scale and the line spacing reduction, as fractions.
 */
public class FontScaleAutofit implements Autofit {
    public double fontScale = 1.0;
    public double lineSpacingReduction;
}
