package app.layout;

/** A picture's black-and-white threshold (FillPaint): a brightness from 0 to 1 below which a colour turns black. */
public class Scalar {
    public double value;
}
