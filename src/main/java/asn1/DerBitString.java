package asn1;

/**
 * A bit string as read from an encoding, whether in one piece or several.
 */
public class DerBitString extends Asn1BitString {
    public DerBitString(byte[] data, int padBits) {
        super(data, padBits);
    }
}
