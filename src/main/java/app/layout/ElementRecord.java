package app.layout;

import app.text.ListUtil;
import app.text.TableTagSet;

/**
 * A key record read from the child elements of one XML element: the key data every such record
 * holds (salt, sizes, algorithms and the spin count of the key derivation). A subclass reads its
 * own elements and hands each element to readKnownElement first.
 */
public abstract class ElementRecord {

    public static final TableTagSet knownNames = new TableTagSet("saltSize", "blockSize", "keyBits",
            "hashSize", "cipherAlgorithm", "cipherChaining", "hashAlgorithm", "saltValue", "spinCount");

    /** Salt size in bytes. */
    public int saltSize;
    /** Cipher block size in bytes. */
    public int blockSize;
    /** Key length in bits. */
    public int keyBits;
    /** Hash length in bytes. */
    public int hashSize;
    public String cipherAlgorithm;
    public String cipherChaining;
    public String hashAlgorithm;
    public byte[] saltValue;
    /** Number of hash rounds of the key derivation. */
    public int spinCount;

    /**
     * Reads the element the reader is on when it is one of the key-data elements and returns
     * true; any other element is left unread and false is returned.
     */
    public boolean readKnownElement(XmlReader reader) {
        switch (knownNames.indexOf(reader.getLocalName())) {
            case 0:
                saltSize = readInt(reader);
                return true;
            case 1:
                blockSize = readInt(reader);
                return true;
            case 2:
                keyBits = readInt(reader);
                return true;
            case 3:
                hashSize = readInt(reader);
                return true;
            case 4:
                cipherAlgorithm = reader.readText();
                return true;
            case 5:
                cipherChaining = reader.readText();
                return true;
            case 6:
                hashAlgorithm = reader.readText();
                return true;
            case 7:
                saltValue = ListUtil.decodeBase64(reader.readText());
                return true;
            case 8:
                spinCount = readInt(reader);
                return true;
            default:
                return false;
        }
    }

    private static int readInt(XmlReader reader) {
        return Integer.parseInt(reader.readText().trim());
    }
}
