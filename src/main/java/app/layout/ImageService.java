package app.layout;

/**
 * The shared service for images, using the section and colour services.
 */
public class ImageService {
    public SectionService sectionService;
    public ColorService colorService;

    public ImageService(SectionService sectionService, ColorService colorService) {
        this.sectionService = sectionService;
        this.colorService = colorService;
    }
}
