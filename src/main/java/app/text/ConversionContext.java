package app.text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * State of one document conversion: the image types its target reads, the images stored with it
 * and the problems reported on the way.
 */
public final class ConversionContext {
    public final ImageDecoders decoders;
    // Each report as "severity: message", in the order reported.
    public final List<String> messages = new ArrayList<>();
    private final List<ImageResource> images = new ArrayList<>();

    public ConversionContext(ImageDecoders decoders) {
        this.decoders = decoders;
    }

    public void report(int severity, String message) {
        this.messages.add(SimilarityMatcher.format("{0}: {1}", severity, message));
    }

    // Stores the image once for the same bytes and shown part, named by its number and type, for
    // example "/Resources/Images/image1.png". Throws IllegalArgumentException when the bytes are
    // not an image.
    public ImageResource loadImage(byte[] data, ImageSource source) {
        ImageSource crop = ImageSource.isDefault(source) ? null : source;
        for (ImageResource image : this.images) {
            if (Arrays.equals(image.data, data) && Objects.equals(image.crop, crop)) {
                return image;
            }
        }
        ImageInfo info = ImageReader.readInfo(data);
        String type = info.mimeType == null ? "bin" : info.mimeType.substring(info.mimeType.indexOf('/') + 1);
        String name = SimilarityMatcher.format("/Resources/Images/image{0}.{1}", this.images.size() + 1, type);
        ImageResource image = new ImageResource(name, info, data, crop);
        this.images.add(image);
        return image;
    }
}
