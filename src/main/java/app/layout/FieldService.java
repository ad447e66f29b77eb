package app.layout;

/**
 * The shared service for fields, using the span service.
 */
public class FieldService {
    public SpanService spanService;

    public FieldService(SpanService spanService) {
        this.spanService = spanService;
    }
}
