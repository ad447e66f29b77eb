package asn1;

/**
 * A UTCTime (universal tag 23): a time with a two-digit year, such as "991231235959Z", kept as
 * encoded.
 */
public class Asn1UtcTime extends Asn1String {
    public Asn1UtcTime(String time) {
        super(time);
    }

    public String getTime() {
        return getString();
    }
}
