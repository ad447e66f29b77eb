package app.text;

public final class Asn1Time extends Asn1Object implements Asn1Encodable {
    public Asn1Type value;

    public Asn1Time(Asn1Type value) {
        if ((value instanceof UtcTimeValue) || (value instanceof GeneralizedTimeValue)) {
            this.value = value;
            return;
        }
        throw new IllegalArgumentException("unknown object passed to Time");
    }

    public static Asn1Time fromObject(Object obj) {
        if (obj == null || (obj instanceof Asn1Time)) {
            return (Asn1Time) obj;
        }
        if (obj instanceof UtcTimeValue) {
            return new Asn1Time((UtcTimeValue) obj);
        }
        if (obj instanceof GeneralizedTimeValue) {
            return new Asn1Time((GeneralizedTimeValue) obj);
        }
        throw new IllegalArgumentException(TypeDescriber.describe(obj, new StringBuilder("unknown object in factory: ")));
    }

    @Override // app.text.Asn1Object, app.text.Asn1Encodable
    public final Asn1Type toAsn1Type() {
        return this.value;
    }

    @Override
    public final String toString() {
        Asn1Type asn1Type = this.value;
        return asn1Type instanceof UtcTimeValue ? ((UtcTimeValue) asn1Type).getTimeString() : ((GeneralizedTimeValue) asn1Type).getTimeText();
    }
}
