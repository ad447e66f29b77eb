// Stand-in for the page layout engine's page queries (see PagedQuery): what a page query asks for.
package app.layout;

public class PageRequest {
}
