/*
 * Per-level default tables, each with six entries: levels, flags and size measures. The static
 * block points the active and primary level tables at the same array as defaultLevels, and
 * secondaryFlags at defaultFlags. It leaves activeSizes all null and fills primarySizes and
 * secondarySizes with new measures.
 */
package app.layout;

public final class DefaultValues {
	public static int[] defaultLevels = new int[] {4, 5, 6, 7, 8, 9}; 
	public static int[] defaultFlags = new int[] {0, 0, 0, 0, 0, 0};
	public static SectorBlock[] defaultSizes = new SectorBlock[] {fractionValue(88.5),
			fractionValue(55.0),
			fractionValue(78.0),
			fractionValue(92.5),
			fractionValue(70.0),
			fractionValue(30.0)};
	public static int[] activeLevels;
	public static SectorBlock[] activeSizes;
	public static int[] primaryLevels;
	public static SectorBlock[] primarySizes;
	public static int[] secondaryFlags;
	public static SectorBlock[] secondarySizes;
	/** The level of the entries DetailedSectorSource gives a 25% block; the code sets none, so level 0. */
	public static int levels;


	static {
		// These assignments share one array rather than copying it, so writing an element through
		// activeLevels or primaryLevels also changes defaultLevels.
		int[] levels = activeLevels = defaultLevels;
		activeSizes = new SectorBlock[] {null, null, null, null, null, null};
		primaryLevels = levels;
		primarySizes = new SectorBlock[] {percentValue(50.0D),
				percentValue(50.0D),
				percentValue(50.0D),
				percentValue(50.0D),
				percentValue(50.0D),
				percentValue(50.0D)};
		secondaryFlags = defaultFlags;
		secondarySizes = new SectorBlock[] {fractionValue(5.0D),
				fractionValue(55.0D),
				fractionValue(78.0D),
				fractionValue(15.0D),
				fractionValue(70.0D),
				fractionValue(30.0D)};
	}

	/**
	 * Scales by 100 and tags the measure kind 1, so 50.0 becomes a measure of 0.5 with kind 1.
	 */
	public static Measure percentValue(double d) {
		return new Measure(d / 100.0, 1);
	}

	/**
	 * Same scaling with kind 0, so 88.5 becomes 0.885 with kind 0.
	 */
	public static Measure fractionValue(double d) {
		return new Measure(d / 100.0, 0);
	}
}
