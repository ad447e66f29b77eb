/*
 * Holds two viewer-preference flags, both false after construction, and writes them as a PDF
 * dictionary.
 */
package app.text;

/**
 * The type Viewer preferences.
 */
public final class ViewerPreferences extends PdfObject
{
    public boolean displayDocTitle;
    public boolean hideToolbar;

    public ViewerPreferences(final PdfDocument o)
    {
        super(o);
        this.hideToolbar = false;
        this.displayDocTitle = false;
    }

    @Override
    public final void write(final PdfWriter writer)
    {
        String value = "<<";
        writer.write(value);
        final boolean hideToolbar = this.hideToolbar;
        final boolean displayDocTitle = this.displayDocTitle;
        // Only DisplayDocTitle is written, and only when set, so its written value is always true;
        // with the flag false the result is an empty dictionary.
        if (displayDocTitle)
        {
            if (displayDocTitle)
            {
                value = "true";
            }
            else
            {
                value = "false";
            }
            writer.writeEntry("/DisplayDocTitle", value);
        }
        value = ">>";
        writer.write(value);
    }
}
