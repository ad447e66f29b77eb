package app.layout;

/**
 * The shared service for fonts, using the page service.
 */
public class FontService {
    public PageService pageService;

    public FontService(PageService pageService) {
        this.pageService = pageService;
    }
}
