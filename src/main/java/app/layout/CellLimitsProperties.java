/*
 * Adds left and right limits, both starting at Integer.MIN_VALUE, and a mode starting at -1, to
 * FontAttributes.
 */
package app.layout;

public class CellLimitsProperties extends FontAttributes
{
	
    public int leftLimit = Integer.MIN_VALUE;
    public int rightLimit = Integer.MIN_VALUE;
    public byte mode = -1;
}
