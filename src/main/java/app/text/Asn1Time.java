/*
 * Wraps an ASN.1 time value that must be either a UTC time or a generalized time, so callers can
 * handle both encodings as one type. fromObject returns null and existing wrappers unchanged,
 * wraps either primitive time type and rejects anything else with IllegalArgumentException.
 * toAsn1Primitive hands back the wrapped value as is.
 */
package app.text;

import asn1.Asn1Encodable;
import asn1.Asn1GeneralizedTime;
import asn1.Asn1Primitive;
import asn1.Asn1UtcTime;

public final class Asn1Time extends Asn1Object implements Asn1Encodable {
    public Asn1Primitive value;

    public Asn1Time(Asn1Primitive value) {
        if ((value instanceof Asn1UtcTime) || (value instanceof Asn1GeneralizedTime)) {
            this.value = value;
            return;
        }
        throw new IllegalArgumentException("unknown object passed to Time");
    }

    public static Asn1Time fromObject(Object obj) {
        if (obj == null || (obj instanceof Asn1Time)) {
            return (Asn1Time) obj;
        }
        if (obj instanceof Asn1UtcTime) {
            return new Asn1Time((Asn1UtcTime) obj);
        }
        if (obj instanceof Asn1GeneralizedTime) {
            return new Asn1Time((Asn1GeneralizedTime) obj);
        }
        throw new IllegalArgumentException(new StringBuilder("unknown object in factory: ").append(obj.getClass().getName()).toString());
    }

    @Override // app.text.Asn1Object, asn1.Asn1Encodable
    public final Asn1Primitive toAsn1Primitive() {
        return this.value;
    }

    @Override
    public final String toString() {
        Asn1Primitive asn1Type = this.value;
        // Any value that is not a UTC time is cast to a generalized time, which matches the two
        // types the constructor accepts.
        return asn1Type instanceof Asn1UtcTime ? ((Asn1UtcTime) asn1Type).getTime() : ((Asn1GeneralizedTime) asn1Type).getTime();
    }
}
