package app.layout;

import java.util.Map;

/**
 * A block of CSS declarations, one value for each property name.
 */
public class StyleDeclaration {
    public final Map<String, ValueSpec> values;

    public StyleDeclaration(Map<String, ValueSpec> values) {
        this.values = values;
    }

    /** The declarations as "name: value" pairs separated by "; ", as in a style attribute. */
    public String toCssText() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, ValueSpec> entry : this.values.entrySet()) {
            if (builder.length() != 0) {
                builder.append("; ");
            }
            builder.append(entry.getKey()).append(": ");
            entry.getValue().value.appendTo(builder);
        }
        return builder.toString();
    }
}
