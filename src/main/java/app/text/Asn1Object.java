package app.text;

import asn1.Asn1Encodable;
import asn1.Asn1Primitive;

/**
 * An object that stands for an ASN.1 value and gives that value on request.
 */
public abstract class Asn1Object implements Asn1Encodable {
    @Override
    public abstract Asn1Primitive toAsn1Primitive();
}
