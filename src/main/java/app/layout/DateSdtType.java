package app.layout;

/**
 * The date SDT type: the full date, the calendar and storage types (positions
 * in EnumMaps), the display format and language id; modified marks a change made after reading.
 */
public final class DateSdtType {
    public DateValue fullDate;
    public boolean modified;
    public int calendar;
    public String dateFormat;
    public int languageId;
    public int storageType;
}
