package app.layout;

import app.text.NameFilter;

/**
 * Builds the text of a style attribute, "name:value" entries joined by ';'. An entry whose value
 * is null or empty is left out.
 */
public final class CssStyleBuilder {
    private final StringBuilder text = new StringBuilder();

    public void add(String name, String value) {
        if (!NameFilter.isNonEmpty(value)) {
            return;
        }
        if (this.text.length() > 0) {
            this.text.append(';');
        }
        this.text.append(name).append(':').append(value);
    }

    public void addNumber(String name, int value) {
        add(name, Integer.toString(value));
    }

    public String build() {
        return this.text.toString();
    }
}
