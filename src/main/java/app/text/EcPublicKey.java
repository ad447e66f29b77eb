package app.text;

import org.bouncycastle.math.ec.ECPoint;

/**
 * An EC public key: its point and the curve it belongs to.
 */
public class EcPublicKey extends AsymmetricKey {
    public final ECPoint point;
    public final EcDomain domain;

    public EcPublicKey(ECPoint point, EcDomain domain) {
        this.point = point;
        this.domain = domain;
    }
}
