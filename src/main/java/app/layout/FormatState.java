package app.layout;

/**
 * The state a table of authorities is headed with: its category labels (TableOfAuthoritiesElement).
 * No label is held, so a category is headed by its number, as the caller does without a label.
 */
public final class FormatState {
    public static final FormatState controller = new FormatState();
    public final Labels labels = new Labels();

    public static final class Labels {
        public String getLabel(int category) {
            return null;
        }
    }
}
