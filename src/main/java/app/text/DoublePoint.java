/*
 * A mutable pair of double coordinates, defaulting to the origin.
 */
package app.text;

public final class DoublePoint {
	
	public double xCoord;
	public double yCoord;

	public DoublePoint() {
		this(0, 0);
	}

	public DoublePoint(double xCoord, double yCoord) {
		this.xCoord = xCoord;
		this.yCoord = yCoord;
	}

}
