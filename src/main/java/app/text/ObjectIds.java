package app.text;

import asn1.Asn1ObjectIdentifier;

/**
 * Declares shared ASN.1 object identifier constants, most under the 1.3.14.3.2 arc and one under
 * 1.3.14.7.2.1.1. Two constants come from static helper methods that also construct other
 * identifiers and discard them. Fields are initialized in declaration order when the interface is
 * initialized, so each helper runs between its neighbouring constants.
 */
public interface ObjectIds {
    public static final Asn1ObjectIdentifier oidOiw2 = new Asn1ObjectIdentifier("1.3.14.3.2.2");
    public static final Asn1ObjectIdentifier oidOiw3 = new Asn1ObjectIdentifier("1.3.14.3.2.3");
    public static final Asn1ObjectIdentifier oidOiw4 = new Asn1ObjectIdentifier("1.3.14.3.2.4");
    public static final Asn1ObjectIdentifier oidOiw7 = createOidOiw7();

    // Also builds the identifier 1.3.14.3.2.6, which is not kept.
    static Asn1ObjectIdentifier createOidOiw7() {
        new Asn1ObjectIdentifier("1.3.14.3.2.6");
        return new Asn1ObjectIdentifier("1.3.14.3.2.7");
    }

    public static final Asn1ObjectIdentifier oidOiw26 = createOidOiw26();

    // Also builds the identifiers 1.3.14.3.2.8, .9 and .17, which are not kept.
    static Asn1ObjectIdentifier createOidOiw26() {
        new Asn1ObjectIdentifier("1.3.14.3.2.8");
        new Asn1ObjectIdentifier("1.3.14.3.2.9");
        new Asn1ObjectIdentifier("1.3.14.3.2.17");
        return new Asn1ObjectIdentifier("1.3.14.3.2.26");
    }

    public static final Asn1ObjectIdentifier oidOiw27 = new Asn1ObjectIdentifier("1.3.14.3.2.27");
    public static final Asn1ObjectIdentifier oidOiw29 = new Asn1ObjectIdentifier("1.3.14.3.2.29");
    public static final Asn1ObjectIdentifier oidIdentifier = new Asn1ObjectIdentifier("1.3.14.7.2.1.1");
}
