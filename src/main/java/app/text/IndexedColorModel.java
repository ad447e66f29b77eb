package app.text;

/**
 * The IndexedColorModel class permits a 
 * color model without alpha and a color map with 
 * 3 components (red, green, and blue) in the sRGB color space 
 * to be specified.
 */
public final class IndexedColorModel extends BaseColorModel {

	/** The color map, one packed ARGB value per entry. */
	public int[] colorTable; // = null;

	public int indexMask = 0;

	public int transparentIndex = -1;

	public static int[] channelBits = { 8, 8, 8 };

	public static int[] channelBitsWithAlpha = { 8, 8, 8, 8 };

	/**
	 * Constructs an IndexedColorModel from a specified set of color data.
	 * @param bits the number of bits each pixel occupies, limited 
	 *        to the range 1 through 16 inclusive 
	 * @param size the number of entries in the color map
	 * @param r an array of red color data
	 * @param g an array of green color data
	 * @param b an array of blue color data
	 */
	public IndexedColorModel(int bits, int size,
			byte[] r, byte[] g, byte[] b) {
		// Note that bits, must be in range 1 to 16.

		super(bits, channelBits, ColorSpaceRegistry.getInstance(1000), false, false,
				1,
				(bits <= 8 ? 0
						: (bits <= 16 ? 1
								: (bits <= 32 ? 3 : 32))));
		if (bits <= 0 || bits > 16) {
			throw new IllegalArgumentException("Number of bits must be between"
					+ " 1 and 16.");
		}
		if (size <= 0) {
			throw new IllegalArgumentException("Map size (" + size
					+ ") must be >= 1");
		}
		// allocate the array to be 1 << bits so that if we
		// are passed a pixel value that is < (1<<bits) but
		// > colorMapSize, we will still be ok.
		colorTable = new int[Math.max(Math.max(1 << pixelBits, size), 256)];

		boolean grayScale = true;
		for (int i = 0; i < size; i++) {
			int r1 = r[i] & 0xff;
			int g1 = g[i] & 0xff;
			int b1 = b[i] & 0xff;
			grayScale = grayScale && (r1 == g1) && (g1 == b1);
			colorTable[i] = (0xff      ) << 24 |
					(r1 & 0xff) << 16 |
					(g1 & 0xff) << 8  |
					(b1 & 0xff);
		}

		if (transparency != 1) {
			transparency = 1;
			supportsAlpha = false;
			numComponents = 3;
			componentSizes = channelBits;
		}

		int shift = (pixelBits == 3) ? 4 : ((pixelBits > 4 && pixelBits < 8) ? 8 : pixelBits);
		indexMask = (1 << shift) - 1;
	}

	@Override
	public final int getRed(int pixel) {
		return colorTable[pixel & indexMask] >> 16 & 0xff;
	}

	@Override
	public final int getGreen(int pixel) {
		return colorTable[pixel & indexMask] >> 8 & 0xff;
	}

	@Override
	public final int getBlue(int pixel) {
		return colorTable[pixel & indexMask] & 0xff;
	}

	@Override
	public final int getAlpha(int pixel) {
		return colorTable[pixel & indexMask] >> 24 & 0xff;
	}
}
