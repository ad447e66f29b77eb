// Stand-in for the page layout engine's page queries (see PagedQuery): what a fetch found, measured against its page; it measures 0.
package app.layout;

public class FetchState implements MeasuredValue {
    @Override
    public double measure(MeasureContext context) {
        return 0;
    }
}
