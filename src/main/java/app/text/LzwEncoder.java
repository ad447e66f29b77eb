/*
 * Holds the state of an LZW code writer in the GIF style. Codes of codeSize bits are packed
 * least-significant-bit first into bitBuffer, and complete bytes collect in blockBuffer, each full
 * block written behind its length byte. The code width widens once freeCode passes maxCode, and
 * returns to initCodeSize when resetPending is set. Writing endCode flushes the leftover bits and
 * the partial block. nextByte reads from pixels, with bytesLeft and readPos set by the caller.
 */
package app.text;

import java.io.IOException;
import java.io.OutputStream;

public final class LzwEncoder {
	public int width, height;
	public int initCodeSize;
	public byte[] pixels;
	public int[] hashKeys = new int[5003];
	public int[] hashCodes = new int[5003];
	public int bytesLeft;
	public int readPos;
	public int minCodeSize;
	public int freeCode = 0;
	public int maxCode;
	public int codeSize;
	public int clearCode;
	public int endCode;
	public boolean resetPending = false;
	public int bitBuffer = 0;
	public int bitCount = 0;
	public int[] bitMasks = {0x0000, 0x0001, 0x0003, 0x0007, 0x000F, 0x001F, 0x003F, 0x007F, 0x00FF,
			0x01FF, 0x03FF, 0x07FF, 0x0FFF, 0x1FFF, 0x3FFF, 0x7FFF, 0xFFFF};
	public byte[] blockBuffer = new byte[256];
	public int blockLength;
	public LzwEncoder(int width, int height, byte[] pixels, int depth) {
		this.width = width;
		this.height = height;
		this.pixels = pixels;
		// The minimum code size is at least 2, so a depth of 1 gives 2.
		minCodeSize = Math.max(2, depth);
	}
	public final int nextByte() {
		// -1 signals exhausted input and is distinct from every byte value 0 to 255.
		if (this.bytesLeft == 0) {
			return -1;
		}
		this.bytesLeft--;
		return this.pixels[this.readPos++] & 0xff;
	}
	public final void writeCode(int value, OutputStream target) throws IOException {
		// Keeps only the bitCount bits still pending and drops bits already shifted out.
		this.bitBuffer = this.bitBuffer & this.bitMasks[this.bitCount];
		if (this.bitCount > 0) {
			// For example, with 3 bits pending and a 9-bit code, value shifts left 3 and bitCount
			// becomes 12, so one byte is written and 4 bits remain.
			this.bitBuffer |= value << this.bitCount;
		} else {
			this.bitBuffer = value;
		}
		this.bitCount += this.codeSize;
		while (this.bitCount >= 8) {
			writeByte((byte) (this.bitBuffer & 0xff), target);
			this.bitBuffer >>= 8;
			this.bitCount -= 8;
		}
		// The width changes after writing, so the current code still uses the old width.
		if (this.freeCode > this.maxCode || this.resetPending) {
			if (this.resetPending) {
				this.maxCode = (1 << (this.codeSize = this.initCodeSize)) - 1;
				this.resetPending = false;
			} else {
				++this.codeSize;
				if (this.codeSize == 12) {
					// At 12 bits, maxCode becomes 4096 rather than (1 << 12) - 1.
					this.maxCode = 4096;
				} else {
					this.maxCode = (1 << this.codeSize) - 1;
				}
			}
		}
		if (value == this.endCode) {
			// Emits the remaining bits zero-padded in a last byte. bitCount can end below zero.
			while (this.bitCount > 0) {
				writeByte((byte) (this.bitBuffer & 0xff), target);
				this.bitBuffer >>= 8;
				this.bitCount -= 8;
			}
			if (this.blockLength > 0) {
				target.write(this.blockLength);
				target.write(this.blockBuffer, 0, this.blockLength);
				this.blockLength = 0;
			}
		}
	}
	public final void writeByte(byte b, OutputStream target) throws IOException {
		this.blockBuffer[(this.blockLength++)] = b;
		// A block holds at most 254 data bytes and is written as its length byte followed by the
		// data.
		if (this.blockLength >= 254 && this.blockLength > 0) {
			target.write(this.blockLength);
			target.write(this.blockBuffer, 0, this.blockLength);
			this.blockLength = 0;
		}
	}
}
