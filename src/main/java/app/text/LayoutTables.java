/*
 * Holds shared static float and packed-point tables, and picks a layout code from cache settings.
 */
package app.text;

public final class LayoutTables {
	public static float[] leftRangeValues = {-1.5f, 3.0f, 0.0f, 0.0f, 1.5f, 3.0f};
	public static float[] rightRangeValues = {-1.5f, 3.0f, 0.0f, 0.0f, 1.5f, 3.0f, 0.0f, 1.8000001f};
	public static float[] shiftValues = {0.0f, -1.5f, 1.5f, 0.0f, 0.0f, 1.5f, -1.5f, 0.0f};
	public static float[] thresholdValues = {0.65f, 1.0f, 1.68f};
	/**
	 * Each row of codeTable, offsetTable and scaleTable has three entries, forming 3-by-3 grids.
	 * The arrays are public and mutable, so a write through any of them is visible everywhere.
	 */
	public static long[][] codeTable = {new long[]{UnitConverter.pack(0.7f, 0.75f), UnitConverter.pack(0.7f, 1.1f), UnitConverter.pack(0.7f, 1.6f)}, new long[]{UnitConverter.pack(1.0f, 0.65f), UnitConverter.pack(0.97f, 1.0f), UnitConverter.pack(1.0f, 1.5f)}, new long[]{UnitConverter.pack(1.4f, 0.65f), UnitConverter.pack(1.4f, 0.97f), UnitConverter.pack(1.4f, 1.4f)}};
	public static float[][] offsetTable = {new float[]{0.0f, -0.3f, 0.6f}, new float[]{0.33f, 0.0f, -0.4f}, new float[]{0.33f, 0.2f, 0.0f}};
	public static float[][] scaleTable = {new float[]{0.6f, 1.5f, 2.0f}, new float[]{0.6f, 1.0f, 1.4f}, new float[]{0.6f, 0.8f, 1.0f}};

	/**
	 * Reads settings.keys for a heading and settings.values otherwise. If that holder's content is
	 * a DiagramLayout, its code is returned; any other content, null included, gives 0.
	 */
	public static float getSelectedCode(boolean isHeading, CacheSettings settings) {
		Object content = (isHeading ? settings.keys : settings.values).content;
		DiagramLayout layout = content instanceof DiagramLayout ? (DiagramLayout) content : null;
		if (layout != null) {
			return layout.code;
		}
		return 0.0f;
	}
}
