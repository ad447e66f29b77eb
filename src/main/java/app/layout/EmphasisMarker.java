/*
 * A marker whose variant chooses its text and lengths: variant 1 starts as "**" with 60 passed to
 * the base, and any other variant starts as "*" with 70.
 */
package app.layout;

public final class EmphasisMarker extends MarkerBase {
    public final int variant;

    @Override
    public final String getMarker() {
        switch (variant) {
            default:
                return marker;
            case 0:
                return marker;
        }
    }

    public String marker = "**";

    public EmphasisMarker(MarkerContext context, MarkerStyle style, int variant) {
        super(context, style, variant == 1 ? 60 : 70);
        this.variant = variant;
        if (variant != 1) {
            this.marker = "*";
        }
    }

    /**
     * Answers 70 only for variant 0 and 60 for every other variant.
     */
    @Override
    public final int getLength() {
        switch (variant) {
            default:
                return 60;
            case 0:
                return 70;
        }
    }

    @Override
    public final boolean applyMarker() {
        boolean result = true;
        switch (variant) {
            default:
                if (getCount() != 1) {
                    result = false;
                } else if (!"__".equals(marker)) {
                    marker = "__";
                    setMarkerText("__");
                }
                break;
            case 0:
                if (getCount() != 1) {
                    result = false;
                } else if (!"_".equals(marker)) {
                    marker = "_";
                    setMarkerText("_");
                }
                break;
        }
        return result;
    }


}
