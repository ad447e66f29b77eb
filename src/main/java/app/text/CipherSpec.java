package app.text;

import org.bouncycastle.crypto.StreamCipher;

/**
 * The cipher a PDF document's streams are encrypted with (PdfObject.cipher): it makes the cipher
 * for an object's key.
 */
public abstract class CipherSpec {
    public abstract StreamCipher forEncryption(byte[] key);
}
