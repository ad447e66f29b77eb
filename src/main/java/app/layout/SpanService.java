package app.layout;

/**
 * The shared service for spans of text, using the section and page services.
 */
public class SpanService {
    public SectionService sectionService;
    public PageService pageService;

    public SpanService(SectionService sectionService, PageService pageService) {
        this.sectionService = sectionService;
        this.pageService = pageService;
    }
}
