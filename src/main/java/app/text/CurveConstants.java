package app.text;

import asn1.Asn1ObjectIdentifier;

/**
 * The field types of elliptic curve parameters (ANSI X9.62): a prime field, given by its prime,
 * or a characteristic-two field, given by a polynomial with a trinomial (one k) or pentanomial
 * (three k) basis.
 */
public interface CurveConstants {
    Asn1ObjectIdentifier TYPE_INTEGER = new Asn1ObjectIdentifier("1.2.840.10045.1.1");
    Asn1ObjectIdentifier TYPE_POLYNOMIAL = new Asn1ObjectIdentifier("1.2.840.10045.1.2");
    Asn1ObjectIdentifier TYPE_2A = new Asn1ObjectIdentifier("1.2.840.10045.1.2.3.2");
    Asn1ObjectIdentifier TYPE_2B = new Asn1ObjectIdentifier("1.2.840.10045.1.2.3.3");
}
