/*
 * Derives a key from a password and salt, then rewrites named storage streams in place through a
 * GlyphData processor that is re-keyed for every 512-byte block. encrypt must run first, since it
 * sets the key, hash engine, offset and block size that writeBlock uses. Its branch depends on
 * keyLength, which the constructor sets to 65537. writeAll passes one processor through three
 * streams; each stream starts again at block 0 and keeps its first head bytes unchanged.
 */
package app.layout;

import app.text.DefaultDigestSource;
import app.text.DigestSource;
import app.text.EmptyArrays;
import app.text.GlyphData;
import app.text.HashEngine;
import app.text.HashFunction;
import app.text.PackedSize;
import app.text.Platform;
import app.text.StorageReader;
import app.util.Digests;

public final class DocWriter {

    public DigestSource digest;
    public HashFunction cipher;
    public byte[] key;
    public int flags;
    public int offset;
    public int blockSize;
    public int keyLength;

    public final GlyphData encrypt(String password, byte[] salt) {
        var passRaw = Platform.getInstance().encode(password == null ? "" : password);
        if (keyLength == 65537) {
            offset = 5;
            blockSize = 16;
            byte[] empty = EmptyArrays.BYTES;
            key = Digests.digest(cipher = new HashEngine(8), passRaw);
            // Sixteen rounds of 21 bytes, each 5 key bytes followed by 16 salt bytes, fill exactly
            // 336 bytes, so the salt needs at least 16 bytes.
            var xorData = new byte[336];
            for (var i = 0; i < 16; i++) {
                var index = i * 21;
                System.arraycopy(key, 0, xorData, index, 5);
                System.arraycopy(salt, 0, xorData, index + 5, 16);
            }
            key = Digests.digestPrefix(cipher, xorData, 336);
        } else {
            offset = 20;
            blockSize = 24;
            byte[] empty = EmptyArrays.BYTES;
            cipher = new HashEngine(1);
            var length = salt.length + passRaw.length;
            var hashRaw = new byte[length];
            System.arraycopy(salt, 0, hashRaw, 0, salt.length);
            System.arraycopy(passRaw, 0, hashRaw, salt.length, passRaw.length);
            // In this branch the key is the digest of the salt followed by the password bytes.
            key = Digests.digestPrefix(cipher, hashRaw, length);
        }
        var buffer = new GlyphData(1);
        writeBlock(buffer, 0);
        return buffer;
    }

    public final void copyStream(GlyphData buffer, StorageReader reader, String name, int head) {
        var stream = reader.getStorage().getStream(name);
        if (stream == null) {
            return;
        }
        // the header stays unencrypted and is written back at the end
        var dummyHead = new byte[head];
        stream.seek(0L);
        stream.readBytes(dummyHead, 0, head);
        stream.seek(0L);
        writeBlock(buffer, 0);
        var tmp = new byte[16];
        var count = 0;
        var block = 0;
        while (count < stream.length()) {
            var read = stream.readBytes(tmp, 0, 16);
            // Each 16-byte chunk is processed in place and written back over the bytes just read;
            // a short final read processes only the bytes actually read.
            buffer.process(tmp, read, tmp);
            stream.seek(stream.position() - read);
            stream.write(tmp, 0, read);
            count += read;
            // Re-keys after every 512 bytes, e.g. after 32 full chunks block becomes 1.
            if (count % 512 == 0) {
                block++;
                writeBlock(buffer, block);
            }
        }
        stream.seek(0L);
        stream.seek(0L);
        // Overwrites the processed header with the saved original bytes, so the first head bytes
        // stay as they were.
        stream.write(dummyHead, 0, head);
    }

    public final void writeAll(StorageReader reader, String name) {
        var buffer = new GlyphData(1);
        copyStream(buffer, reader, name, 52);
        copyStream(buffer, reader, "WordDocument", 68);
        copyStream(buffer, reader, "Data", 0);
    }

    public final void writeBlock(GlyphData buffer, int block) {
        var blockKey = new byte[blockSize];
        System.arraycopy(key, 0, blockKey, 0, offset);
        // The block key is the first offset bytes of the key followed by the 4-byte block number.
        // Only offset + 4 bytes are hashed, e.g. 9 of 16 when offset is 5, or all 24 when offset
        // is 20.
        System.arraycopy(PackedSize.toBytes(block), 0, blockKey, offset, 4);
        var hash = Digests.digestPrefix(cipher, blockKey, offset + 4);
        var rc4KeyBits = flags;
        if (rc4KeyBits == 40) {
            // With 40 bits, bytes from index 40 / 8 = 5 onward are zeroed, leaving five
            // significant bytes.
            for (var i = rc4KeyBits / 8; i < hash.length; i++) {
                hash[i] = 0;
            }
        }
        buffer.setKey(hash, 16);
    }

    public DocWriter() {
        super();
        byte[] empty = EmptyArrays.BYTES;
        digest = new DefaultDigestSource();
        keyLength = 65537;
    }

}
