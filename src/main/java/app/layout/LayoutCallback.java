package app.layout;

/** What a text box's layout is measured and applied through (LayoutCalculator); its callers name no member. */
public interface LayoutCallback {
}
