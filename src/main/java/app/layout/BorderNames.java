package app.layout;

/**
 * The RTF control word of each border line style.
 */
public final class BorderNames {
    public static final BorderNames NAMES = new BorderNames(new String[] {
            "\\brdrnone", "\\brdrs", "\\brdrth", "\\brdrdb", "\\brdrs", "\\brdrhair", "\\brdrdot",
            "\\brdrdash", "\\brdrdashd", "\\brdrdashdd", "\\brdrtriple", "\\brdrtnthsg",
            "\\brdrthtnsg", "\\brdrtnthtnsg", "\\brdrtnthmg", "\\brdrthtnmg", "\\brdrtnthtnmg",
            "\\brdrtnthlg", "\\brdrthtnlg", "\\brdrtnthtnlg", "\\brdrwavy", "\\brdrwavydb",
            "\\brdrdashsm", "\\brdrdashdotstr", "\\brdremboss", "\\brdrengrave", "\\brdroutset",
            "\\brdrinset"});

    private final String[] names;

    public BorderNames(String[] names) {
        this.names = names;
    }

    /** The control word of the line style; styles with none of their own are written single. */
    public String nameOf(int style) {
        if (style < 0 || style >= this.names.length) {
            return "\\brdrs";
        }
        return this.names[style];
    }

    /** The name of the code, or defaultName for a code the table holds no name for. */
    public String nameOf(int code, String defaultName) {
        return code < 0 || code >= this.names.length ? defaultName : this.names[code];
    }
}
