/*
 * Abstract contract for packing two floats into a long and reading each back, mapping a position
 * against an edge or baseline, and drawing edges and ranges onto a VariableSet.
 */
package app.layout;

import app.text.TableTagSet;

public abstract class EdgeMapper {

	public abstract long pack(float h0, float h1);

	public abstract float unpackX(long elemNumB);

	public abstract float unpackY(long elemNumB);

	public abstract float mapPosition(float lineHeight, long yBase, int yTargetEdgeOrBaseline, int yScaleAlign);

	public abstract long packWithEdge(float h0, float h1, float alignTopEdge,
			long attachPoint);

	public abstract void drawEdge(VariableSet canvasDraw, float textScale,
			TextProps ali);

	public abstract void drawRange(VariableSet canvasDraw, long select,
			TextProps ali);
	
	
	/**
	 * Holds the four edge names in one TableTagSet.
	 */
	public static final TableTagSet EDGE_NAMES = new TableTagSet("fromB", "fromL", "fromR", "fromT");
}
