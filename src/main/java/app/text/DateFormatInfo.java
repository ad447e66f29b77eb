package app.text;

/** The short date and time patterns of a culture, in the .NET-style pattern letters the fields use. */
public final class DateFormatInfo {
    public String datePattern = "M/d/yyyy";
    public String timePattern = "h:mm tt";
    public String timeSeparator = ":";
}
