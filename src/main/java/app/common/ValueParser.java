package app.common;

import app.layout.DateValue;
import app.text.DateTimeValue;
import app.text.Numbers;

/** Values of WordprocessingML attributes, as the SDT reader takes them. */
public final class ValueParser {
    private ValueParser() {
    }

    /** A character code written in hex (ST_ShortHexNumber, e.g. "2612"); 0 when none is given. */
    public static int parseCode(String value) {
        return value == null ? 0 : Numbers.parseHex(value);
    }

    /** An xsd:dateTime such as "2020-01-31T00:00:00Z"; null when none is given or it is no date. */
    public static DateValue parseDate(String value) {
        if (value == null || value.isEmpty())
            return null;
        try {
            return new DateValue(new DateTimeValue(javax.xml.datatype.DatatypeFactory.newInstance()
                    .newXMLGregorianCalendar(value.trim()).toGregorianCalendar().getTimeInMillis()));
        } catch (IllegalArgumentException | javax.xml.datatype.DatatypeConfigurationException e) {
            return null;
        }
    }
}
