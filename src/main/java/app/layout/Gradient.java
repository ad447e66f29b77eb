package app.layout;

/** A picture's duotone (FillPaint): its grey levels run from the start colour (black) to the end colour (white). */
public class Gradient {
    public Properties start;
    public Properties end;
}
