/*
 * Holds ASN.1 object identifier constants as interface fields. baseOid is built directly, while
 * extOid and the initialized flag come from static helper methods that run when the interface is
 * initialized.
 */
package app.text;

import asn1.Asn1ObjectIdentifier;

public interface ObjectIdentifiers {
    Asn1ObjectIdentifier baseOid = new Asn1ObjectIdentifier("1.2.410.200004.1.4");
    Asn1ObjectIdentifier extOid = createExtOid();

    static Asn1ObjectIdentifier createExtOid() {
        new Asn1ObjectIdentifier("1.2.410.200004.1.7");
        new Asn1ObjectIdentifier("1.2.410.200004.1.15");
        return new Asn1ObjectIdentifier("1.2.410.200004.7.1.1.1");
    }

    boolean initialized = initOidRegistry();

    static boolean initOidRegistry() {
        new Asn1ObjectIdentifier("1.2.840.113549.1.9.16.0.24");
        return true;
    }
}
