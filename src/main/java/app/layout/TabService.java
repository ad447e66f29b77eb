package app.layout;

/**
 * The shared service for tabs, using the font, section and field services.
 */
public class TabService {
    public FontService fontService;
    public SectionService sectionService;
    public FieldService fieldService;

    public TabService(FontService fontService, SectionService sectionService, FieldService fieldService) {
        this.fontService = fontService;
        this.sectionService = sectionService;
        this.fieldService = fieldService;
    }
}
