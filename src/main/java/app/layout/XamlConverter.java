package app.layout;

/**
 * A XAML export, as far as its node writers report to it: the owner it tells of what XAML
 * output can't hold.
 */
public class XamlConverter {
    public Owner owner;

    /** Tells the owner of a problem of the kind given; a null owner is told nothing. */
    public void warn(int kind, String message) {
        ScriptCodes.report(this.owner, 0, kind, message);
    }
}
