// Stand-in for the page layout engine's page queries (see PagedQuery): a page fetched, as a measuring context.
package app.layout;

public class PageData implements MeasureContext {
}
