package app.text;

import org.bouncycastle.math.ec.ECPoint;

/**
 * An EC public key as it is handed to an operator factory: its point and the domain parameters
 * of its curve.
 */
public class EcPublicKeyData extends PublicKeyBase {
    public final ECPoint point;
    public final DomainParameters parameters;

    public EcPublicKeyData(ECPoint point, DomainParameters parameters) {
        this.point = point;
        this.parameters = parameters;
    }
}
