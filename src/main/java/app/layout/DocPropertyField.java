/*
 * Resolves the document property named by the field's first argument and turns its value into
 * field data. createIterator rejects a missing name, looks in the custom properties before
 * documentProps, and returns an ErrorResult when neither holds the name. Type 1 values become date
 * text, type 2 values become NumberData, and anything else is shown through toString.
 */
package app.layout;

import app.text.Field;
import app.text.Locales;
import app.text.Numbers;
import app.text.RegexMatch;
import app.text.Regex;
import app.text.NameFilter;
import app.text.SimilarityMatcher;
import java.util.Objects;

/**
 * Field that displays a document property. The property is looked up among the
 * custom properties first and then among the built-in ones. Date values are
 * formatted with the current date pattern, and with the time pattern as well
 * when the property is not a custom one.
 */
public class DocPropertyField extends FieldBase {
    /**
     * Skips quoted literal runs up to the first unquoted h or H; group 2 holds that letter,
     * doubled when it repeats, as in h, hh, H or HH.
     */
    public static Regex hourPattern = new Regex("\\A([^']*'[^']*')*?[^']*?((h|H)\\3?)", 0);
    /**
     * Example for the replacement used below: M/d/y becomes M/d/yy and dd.MM.yyyy stays
     * dd.MM.yyyy, because $1 keeps the text before the y run and $3, a second y or nothing, is
     * written twice.
     */
    public static Regex yearPattern = new Regex("\\G(([^']*'[^']*')*?[^']*?)y(y?)y*", 0);

    @Override
    public final FieldEditor createIterator() {
        if (!NameFilter.hasText(getPropertyName())) {
            return new ErrorResult(this, "Error! No property name supplied.");
        }
        StyleContext doc = getOwnerDocument();
        CustomProperty prop = doc.getCustomProps().getProperty(getPropertyName());
        boolean isCustom = prop != null;
        if (!isCustom) {
            prop = doc.documentProps.get(getPropertyName());
        }
        if (prop == null) {
            return new ErrorResult(this, "Error! Unknown document property name.");
        }
        FieldData src;
        switch (prop.getType()) {
            case 1:
                prop.getType();
                Objects.requireNonNull(getOwnerDocument().getNumbering());
                Field fmt = prop.toDateTime();
                int defaultLocale = Locales.DEFAULT;
                Field fmtNew = fmt.toLocalTime();
                String dateFmt = Numbers.getDefault().datePattern;
                String dateFmtNew = yearPattern.replaceAll(dateFmt, "$1yy$3$3");
                String convertedFmt;
                if (isCustom) {
                    convertedFmt = fmtNew.format(dateFmtNew);
                } else {
                    String timeFmt = Numbers.getDefault().timePattern;
                    RegexMatch hourM = hourPattern.match(timeFmt);
                    // Without an unquoted hour letter in the time pattern, H is used.
                    String hourPart = hourM.success ? hourM.groups().get(2).value : "H";
                    String time = Numbers.getDefault().timeSeparator;
                    // Example: date pattern M/d/y, time pattern h:mm and separator ':' give M/d/yy
                    // h':'mm; a missing separator, or one longer than a character, becomes ':'.
                    convertedFmt = fmtNew.format(SimilarityMatcher.format("{0} {1}'{2}'mm", dateFmtNew, hourPart,
                            time == null || time.length() != 1 ? ":" : time));
                }
                src = new LiteralSource(convertedFmt);
                break;
            case 2:
                src = new NumberData(prop.getNumericValue());
                break;
            default:
                src = new LiteralSource(prop.toString());
                break;
        }
        return new FieldRenderer(this, src);
    }

    /**
     * Gets the name of the property to return.
     */
    public final String getPropertyName() {
        return getOrBuildFieldTree().getArgument(0);
    }
}
