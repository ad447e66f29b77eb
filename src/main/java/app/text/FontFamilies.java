package app.text;

public final class FontFamilies {

	public final static int defaultWeight;

	// Loads the default font families for the current platform.
	static {
		defaultWeight = 0;
		ObjectUtils.createFont("Arial", 1.0F, 0);
		String family;
		if (Platform.isLinux()) {
			ObjectUtils.createFont("Garuda", 1.0F, 0);
			ObjectUtils.createFont("FreeSans", 1.0F, 0);
			ObjectUtils.createFont("Liberation Sans", 1.0F, 0);
			family = "DejaVu Sans";
		} else {
			ObjectUtils.createFont("Arial", 1.0F, 0);
			family = "Arial Unicode MS";
		}
		ObjectUtils.createFont(family, 1.0F, 0);
	}

}
