package app.layout;

import app.text.ColorValue;

/**
 * A gradient stop as it is stored: its resolved colour and its position along the gradient as a
 * 16.16 fixed-point number (1.0 is 65536).
 */
public class DataPointRecord {
    public ColorValue value;
    public int position;
}
