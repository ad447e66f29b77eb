package app.text;

/**
 * The parts a merge field's first argument is split into (ImageElement.refreshTree): the prefix
 * before ':' or '_', the rest, the kind the prefix selects and two further values (a width and a
 * height).
 */
public class ArgumentParts {
    public Object prefix;
    public Object value;
    public int kind;
    public Object first;
    public Object second;

    /** count is the number of parts the caller may fill. */
    public ArgumentParts(int count) {
    }
}
