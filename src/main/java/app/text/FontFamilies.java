/*
 * Runs once when the class loads. It calls ObjectUtils.createPaint at size 1 and style 0 for
 * Arial, then for a platform-dependent list of family names, ending with DejaVu Sans on Linux or
 * Arial Unicode MS elsewhere. defaultWeight is always 0.
 */
package app.text;

public final class FontFamilies {

	public final static int defaultWeight;

	// Loads the default font families for the current platform.
	static {
		defaultWeight = 0;
		ObjectUtils.createPaint("Arial", 1.0F, 0);
		String family;
		if (Platform.isLinux()) {
			ObjectUtils.createPaint("Garuda", 1.0F, 0);
			ObjectUtils.createPaint("FreeSans", 1.0F, 0);
			ObjectUtils.createPaint("Liberation Sans", 1.0F, 0);
			family = "DejaVu Sans";
		} else {
			ObjectUtils.createPaint("Arial", 1.0F, 0);
			family = "Arial Unicode MS";
		}
		ObjectUtils.createPaint(family, 1.0F, 0);
	}

}
