package app.layout;

/**
 * The shared service for lists and their numbering, using the colour and section services.
 */
public class ListService {
    public ColorService colorService;
    public SectionService sectionService;

    public ListService(ColorService colorService, SectionService sectionService) {
        this.colorService = colorService;
        this.sectionService = sectionService;
    }
}
