/*
 * Builds the result of a picture-including field. A shape with a 216 by 216 default size is given
 * the field's file name, its image is read, and a display size is chosen before the shape is
 * wrapped in a FieldRenderer. The size starts from the image's pixel dimensions and is then
 * narrowed in order: by the document's auto-scale settings, by the text width of a single-column
 * section, and by the screen size of view 2. A missing file name, or missing bytes for a field
 * that is not link-only, yields an ErrorResult instead.
 */
package app.layout;

import app.text.ImageFormatException;
import app.text.ImageInfo;
import app.text.ImageReader;
import app.text.TextEditorBase;

public final class PageFitter {

    public PageFitter(FieldBase doc, FieldIncludePicture options) {
        super();
        this.context = doc;
        this.options = options;
    }

    public static FieldEditor render(FieldBase doc) {
        final PageFitter pf = new PageFitter(doc, (FieldIncludePicture) doc);
        if (!app.text.NameFilter.hasText(pf.options.getFileName())) {
            return new ErrorResult(pf.context, "Error! Filename not specified.");
        }
        final StyleVisitor style = new StyleVisitor(pf.context.getOwnerDocument(), 75);
        style.setWidth(216.0);
        style.setHeight(216.0);
        style.setMode(0);
        style.getFacade().setFileName(pf.options.getFileName());
        byte[] imageBytes = style.getFacade().getBytes();
        if (imageBytes != null) {
            final ImageInfo info = ImageReader.readInfo(imageBytes);
            Size fitted = new Size(info.widthPx, info.heightPx);
            final Document2 session = pf.context.getOwnerDocument();

            // With flag 1310 set, modes 0 and 2 cap the width and mode 1 fits both sides; without
            // it, only mode 1 caps the height. Any other mode throws.
            if (session.settings.isAutoScaleEnabled()) {
                final boolean fitBoth = session.settings.getFlag(1310);
                final Label obj = session.getLabel();
                if (fitBoth) {
                    switch (obj.getScaleMode()) {
                    case 0:
                    case 2:
                        double fitWidth = obj.getMaxWidth();
                        // scale to text width if it is larger than text width
                        if (!(fitted.width < fitWidth)) {
                            fitted = fitted.scale(fitWidth / fitted.width);
                        }
                        break;
                    case 1:
                        fitted = fit(fitted, obj.getMaxWidth(), obj.getMaxHeight());
                        break;
                    default:
                        throw new IllegalArgumentException();
                    }
                } else {
                    switch (obj.getScaleMode()) {
                    case 0:
                    case 2:
                        break;
                    case 1:
                        double fitHeight = obj.getMaxHeight();
                        // scale to text height if it is larger than text height
                        if (!(fitted.height < fitHeight)) {
                            fitted = fitted.scale(fitHeight / fitted.height);
                        }
                        break;
                    default:
                        throw new IllegalArgumentException();
                    }
                }
            }

            final Paragraph2 child = (Paragraph2) pf.context.getStart().getAncestor(2);
            // Sections with more than one column skip the text-width cap.
            if (child != null && !(child.getSetup().getColumnCount() > 1)) {
                final PageSetup h = child.getSetup();
                // E.g. a 612-point page with 72-point margins gives 468, so an 800-wide image is
                // scaled by 0.585 to 468 wide.
                final double txtWidth = h.getPageWidth() - h.getLeftMargin() - h.getRightMargin();
                // scale image to text-width if it is too large
                if (!(fitted.width < txtWidth)) {
                    fitted = fitted.scale(txtWidth /
                                     fitted.width);
                }
            }

            // scale to screen
            final ViewSettings g = (ViewSettings) pf.context.getOwnerDocument().getView(2);
            fitted = fit(fitted, g.getScreenSize().getWidth(), g.getScreenSize().getHeight());
            style.setWidth(fitted.width);
            style.setHeight(fitted.height);

            // Link-only fields keep the computed size but never load the bytes into the shape.
            if (!pf.options.isLinkOnly()) {
                try {
                    style.getFacade().load(imageBytes);
                } catch (ImageFormatException e) {
                    // For an unreadable image, existing visible field text is kept as a passive
                    // result; otherwise the shape falls back to the default size.
                    if (pf.context.hasVisibleContent()) {
                        return new PassiveTextEditor(pf.context);
                    }
                    style.setWidth(216.0);
                    style.setHeight(216.0);
                }
            }
        } else {
            if (!pf.options.isLinkOnly()) {
                return new ErrorResult(pf.context, "Error! Filename not specified.");
            }
        }
        final FieldBase owner = pf.context;
        final ElementScope wrapped = new ElementScope(style, true, style, true);
        final FieldRenderer fr = new FieldRenderer(owner, new TypedAdapter(wrapped));
        return fr;
    }

    public static Size fit(Size size, double maxWidth, double maxHeight) {
        // The size is returned unchanged only when both sides are strictly smaller. Otherwise the
        // smaller ratio keeps the aspect, e.g. 800 by 600 in 400 by 400 scales by 0.5 to 400 by
        // 300.
        if (size.width < maxWidth && size.height < maxHeight) {
            return size;
        }
        return size.scale(Math.min(maxWidth / size.width,
                                maxHeight / size.height));
    }

    public FieldBase context;

    public FieldIncludePicture options;

    public static final class Size {

        public Size(double width, double height) {
            super();
            this.width = width;
            this.height = height;
        }

        public final Size scale(double factor) {
            return new Size(width * factor, height * factor);
        }

        public double width;
        public double height;
    }

}
