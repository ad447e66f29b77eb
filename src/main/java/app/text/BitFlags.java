package app.text;

import app.font.PathUtils;

/**
 * 16 bits
 */
public final class BitFlags {

	/*
	 * bits - an unsigned 16-bit number represented as a signed 16-bit number.  We
	 * have to exercise caution when performing bit-wise operations.
	 */
	public short bits;

	public BitFlags(int unused) {}

	/**
	 * Bit 1, counted from the most significant bit as bit 0.
	 */
	public boolean isBit1() {
		return testBit(1);
	}

	/**
	 * Bit 4, counted from the most significant bit as bit 0.
	 */
	public boolean isBit4() {
		return testBit(4);
	}

	/**
	 * Bits 8 to 15, counted from the most significant bit: the low byte.
	 */
	public int getLowByte() {
		return extractBits(8, 15);
	}

	/*
	 * Tests one bit, counted from the most significant bit as bit 0.
	 */
	public boolean testBit(int bit) {
		// Bit 1 uses the mask 1 << 14, that is 0x4000.
		return PathUtils.bitwiseAndNonZeroShort(bits, (short) (1 << (15 - bit)));
	}

	/*
	 * Extract up to 16 bits in an unsigned fashion and return them as a 32-bit
	 * int.
	 */
	public int extractBits(int startBit, int endBit) {
		// Masking with 0xFFFF first drops the sign extension of the short. For bits 0x12AB,
		// extractBits(8, 15) gives 0xAB00, which is shifted down to 0xAB.
		return (((bits & 0xFFFF) << startBit) & 0xFFFF) >> (15 - (endBit - startBit));
	}
}
