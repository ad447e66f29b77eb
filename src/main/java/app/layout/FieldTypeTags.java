package app.layout;

import app.text.HorizontalMetrics;

/**
 * The codes of a text form field's types (ST_FFTextType) as FormFieldHandler's switch labels
 * give them: the types but regular, in alphabetical order from 43; regular and any other name
 * are not listed.
 */
public final class FieldTypeTags {
    private FieldTypeTags() {
    }

    public static final HorizontalMetrics FIELD_TYPES = new HorizontalMetrics(5);

    static {
        FIELD_TYPES.put("calculated", 43);
        FIELD_TYPES.put("currentDate", 44);
        FIELD_TYPES.put("currentTime", 45);
        FIELD_TYPES.put("date", 46);
        FIELD_TYPES.put("number", 47);
    }
}
