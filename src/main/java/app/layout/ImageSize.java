/*
 * Holds an image's pixel size and resolution, given either as bare dimensions or copied from an
 * ImageInfo.
 */
package app.layout;

import app.text.ImageInfo;

/** The size of an image in pixels, and its resolution (0 when unknown). */
public class ImageSize {
    public final int widthPx;
    public final int heightPx;
    public final double resolutionX;
    public final double resolutionY;

    public ImageSize(int widthPx, int heightPx) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.resolutionX = 0;
        this.resolutionY = 0;
    }

    /**
     * Copies info's four values at construction, so later changes to info don't reach this size.
     */
    public ImageSize(ImageInfo info) {
        this.widthPx = info.widthPx;
        this.heightPx = info.heightPx;
        this.resolutionX = info.resolutionX;
        this.resolutionY = info.resolutionY;
    }
}
