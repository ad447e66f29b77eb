/*
 * Presents a StyleVisitor's shadow settings as typed getters and setters over integer property
 * keys, and converts image shapes for saving. Getters cast the stored object directly, so each key
 * must hold the expected type. Getters read through shape.getProperty, while setters write raw
 * values into shape.properties. process either hands the source to DiagramWriter or builds a new
 * StyleVisitor of kind 75 with copied attributes, optional fitted size, decoded or linked image
 * bytes and the effect flag.
 */
package app.layout;

import app.text.ColorValue;
import app.text.ImageReader;
import common.Metrics;
import app.text.SimilarityMatcher;
import app.font.FontUtils;

public final class ShapePropertyAccessor implements ShadowFormat {
    public StyleVisitor shape;

    @Override
    public void setBlurRadius(int value) {
        setProperty(462, value);
    }

    @Override
    public int getSkewX() {
        return ((Integer) getProperty(468)).intValue();
    }

    @Override
    public int getOriginX() {
        return ((Integer) getProperty(464)).intValue();
    }

    @Override
    public int getDirection() {
        return ((Integer) getProperty(461)).intValue();
    }

    @Override
    public void setAlignment(int value) {
        setProperty(470, value);
    }

    @Override
    public int getShadowType() {
        return ((Integer) getProperty(452)).intValue();
    }

    @Override
    public byte[] getData() {
        return (byte[]) getProperty(4111);
    }

    @Override
    public double getOpacity() {
        // The value is stored as an integer in units of 1/65536, so 32768 reads back as 0.5.
        return ((Integer) getProperty(449)).intValue() / 65536.0d;
    }

    @Override
    public boolean isVisible() {
        // Returns true only when both key 508 and key 380 are true; setVisible writes the same
        // value to both.
        return ((Boolean) getProperty(508)).booleanValue() && ((Boolean) getProperty(380)).booleanValue();
    }

    @Override
    public ColorValue getColor() {
        return (ColorValue) getProperty(448);
    }

    @Override
    public void setVisible(boolean visible) {
        setProperty(508, visible);
        setProperty(380, visible);
    }

    @Override
    public void setColor(ColorValue rgbValue) {
        setProperty(448, rgbValue);
    }

    @Override
    public int getSkewY() {
        return ((Integer) getProperty(469)).intValue();
    }

    public Object getProperty(int key) {
        return this.shape.getProperty(key);
    }

    @Override
    public int getScaleX() {
        return ((Integer) getProperty(466)).intValue();
    }

    @Override
    public ColorValue getHighlightColor() {
        return (ColorValue) getProperty(450);
    }

    @Override
    public int getRotationMode() {
        return ((Integer) getProperty(471)).intValue();
    }

    @Override
    public int getScaleY() {
        return ((Integer) getProperty(467)).intValue();
    }

    @Override
    public void setDistance(double value) {
        // Negative distances are rejected. Any other value is converted with toEmu and stored as
        // key 459.
        if (value < 0.0d) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
        }
        setProperty(459, app.font.DataLabel.toEmu(value));
    }

    @Override
    public int getAlignment() {
        return ((Integer) getProperty(470)).intValue();
    }

    @Override
    public int getBlurRadius() {
        return ((Integer) getProperty(462)).intValue();
    }

    @Override
    public double getDistance() {
        // Divides the stored integer by 12700, so 25400 reads back as 2.0.
        return ((Integer) getProperty(459)).intValue() / 12700.0d;
    }

    public void setProperty(int key, Object value) {
        this.shape.properties.setRaw(key, value);
    }

    @Override
    public void setDirection(int value) {
        setProperty(461, value);
    }

    @Override
    public int getOriginY() {
        return ((Integer) getProperty(465)).intValue();
    }

    /**
     * Leaves shape null. process assigns it, and the property accessors need it to be set first.
     */
    public ShapePropertyAccessor() {
    }

    public ShapePropertyAccessor(StyleVisitor shape) {
        this.shape = shape;
    }

    /**
     * When the sum of start and end, each taken as a fraction of 100000, is positive, size is
     * multiplied by that sum. The method then returns target divided by size, or 1 when size is
     * not positive. For example, size 200 with start 25000 and end 25000 gives 0.5, so size
     * becomes 100, and a target of 50 yields 0.5.
     */
    public static double computeScale(double size, double target, int start, int end) {
        Metrics metrics = ColorResolver.metrics;
        double fraction = (start / 100000.0d) + (end / 100000.0d);
        if (fraction > 0.0d) {
            size *= fraction;
        }
        return size > 0.0d ? target / size : 1.0d;
    }

    public StyleVisitor process(StyleVisitor source, SaveContext params) {
        boolean delegate;
        ImageElement2 element = (ImageElement2) source.element;
        int format = params.options.getSaveFormat();
        // Save formats 50, 51 and 52 hand the source to DiagramWriter.convert when the element has
        // items or its shape content has entries; every other case builds a new shape here.
        if (format == 50 || format == 51 || format == 52) {
            boolean hasItems = (element.getItems() == null || element.getItems().getCount() <= 0) ? false : true;
            ShapeElement image = element.shape;
            boolean hasEntries = (image == null || image.getContent().getItems().size() <= 0) ? false : true;
            if (hasItems || hasEntries) {
                delegate = true;
            } else {
                delegate = false;
            }
        } else {
            delegate = false;
        }
        if (delegate) {
            return (StyleVisitor) DiagramWriter.convert(source, params);
        }
        // The new shape takes the source's attributes and character properties through copyAttrs
        // and is set to kind 75.
        NoteWriterContext attributes = source.properties.copyAttrs();
        this.shape = new StyleVisitor(source.getDocument());
        this.shape.properties = attributes;
        this.shape.setKind(75);
        this.shape.characterProperties = source.characterProperties.copyAttrs();
        // When key 446 is true, width and height are fitted to the targets in keys 260 and 261,
        // using the margin keys 401 to 404. The results are stored in keys 4131 and 4132.
        if (((Boolean) this.shape.properties.getValueOrDefault(446)).booleanValue()) {
            NoteWriterContext attributeSet = this.shape.properties;
            int bottom = ((Integer) attributeSet.getValueOrDefault(404)).intValue();
            int left = ((Integer) attributeSet.getValueOrDefault(401)).intValue();
            int right = ((Integer) attributeSet.getValueOrDefault(403)).intValue();
            int top = ((Integer) attributeSet.getValueOrDefault(402)).intValue();
            double targetWidth = ((Double) attributeSet.getValueOrDefault(260)).doubleValue();
            double targetHeight = ((Double) attributeSet.getValueOrDefault(261)).doubleValue();
            double width = this.shape.getWidth();
            double height = this.shape.getHeight();
            double scaleX = computeScale(width, targetWidth, left, right);
            double scaleY = computeScale(height, targetHeight, top, bottom);
            // Keep the aspect ratio by shrinking the side with the larger scale.
            if (scaleX > scaleY) {
                // For example, scaleX 2 and scaleY 1 multiply height by 0.5, so a 100 by 100 shape
                // becomes 100 wide and 50 high.
                height *= scaleY / scaleX;
            } else {
                width *= scaleX / scaleY;
            }
            attributeSet.setRaw(4131, width);
            attributeSet.setRaw(4132, height);
        }
        // Embedded data is base64-decoded. If decoding or setting the bytes throws, the default
        // image bytes are stored instead.
        if (source.getFacade().hasEncodedData()) {
            try {
                this.shape.getFacade().setBytes(app.text.ListUtil.decodeBase64(source.getFacade().getEncodedData()));
            } catch (Exception e) {
                this.shape.getFacade().setBytes(ImageReader.defaultBytes());
            }
        }
        // A linked image loads its bytes from the source URL. A null result leaves the shape as it
        // is, and a failure to set the bytes becomes a warning to the document owner rather than
        // an exception.
        if (this.shape.getFacade().isLinked()) {
            byte[] bytes = DocUtils.getImageData(this.shape.getFacade().getSourceUrl(), this.shape.getDocument());
            StyleVisitor target = this.shape;
            Owner owner = params.document.owner;
            if (bytes != null) {
                try {
                    target.getFacade().setBytes(bytes);
                } catch (Exception ex) {
                    ScriptCodes.warn(owner, 65536, 2, SimilarityMatcher.format("Some of DrawingML shape can not set image data loaded from specified link. {0}: {1}", "Detail message", ex.getMessage()));
                }
            }
        }
        // The effect flag is carried over only when it is set on the element.
        if (element.isEffectApplied()) {
            this.shape.getFacade().setEffectApplied(element.isEffectApplied());
        }
        return this.shape;
    }
}
