package app.layout;

/** A picture's colour change (FillPaint): pixels of the from colour take the to colour; keepAlpha keeps the from colour's alpha when it is matched. */
public class ColorRef {
    public Properties from;
    public Properties to;
    public boolean keepAlpha;
}
