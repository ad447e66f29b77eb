/*
 * Holds a key algorithm id and key name, plus the recognized key attribute names.
 */
package app.layout;

import app.text.TableTagSet;

public final class EncryptionInfo {

    public static final TableTagSet KEY_ATTRIBUTE_NAMES = new TableTagSet(
        "key-size", "start-key-generation-name");

    public int algorithmId;
    public String keyName;
}
