package app.layout;

/** The repeating section SDT type (w15:repeatingSection): its section title and whether sections may not be inserted or deleted. */
public final class RepeatingSectionType {
    public String title;
    public boolean noInsertDelete;
}
