package asn1;

/**
 * A GeneralizedTime (universal tag 24): a time with a four-digit year, such as
 * "19991231235959.5Z", kept as encoded.
 */
public class Asn1GeneralizedTime extends Asn1String {
    public Asn1GeneralizedTime(String time) {
        super(time);
    }

    public String getTime() {
        return getString();
    }
}
