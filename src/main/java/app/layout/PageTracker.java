package app.layout;

/**
 * Keeps track of pages through the page service.
 */
public class PageTracker {
    public PageService pageService;

    public PageTracker(PageService pageService) {
        this.pageService = pageService;
    }
}
