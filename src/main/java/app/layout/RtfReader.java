package app.layout;

/**
 * The token an RTF reader stands on: a control word with its numeric parameter, or a run of text.
 */
public interface RtfReader {
    /** The control word with its backslash, such as "\red". */
    String getKeyword();

    /** The numeric parameter of the control word, such as 255 for "\red255". */
    int getParameter();

    /** The text of a text token. */
    String getText();
}
