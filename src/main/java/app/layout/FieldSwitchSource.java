package app.layout;

/**
 * The settings a field that includes another document's text reads from its code (CommentNode):
 * the file name (getInstruction), the bookmark (getArgument), the converter (\c, getSeparator),
 * whether fields in the included text are left alone (\!, hasHiddenText), and the legacy
 * accessors, which give fixed values.
 */
public interface FieldSwitchSource {
    boolean hasHiddenText();

    String getLegacyName();

    int getLegacyIndex();

    String getLegacyValue();

    String getInstruction();

    String getSeparator();

    String getLegacyText();

    String getArgument();
}
