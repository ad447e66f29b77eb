package app.layout;

import app.text.PercentFormat;

/** The percent formats drawing text uses: format for a bullet's size. */
public final class PercentScales {
    public static final PercentFormat format = new PercentFormat();
}
