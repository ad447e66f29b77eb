package app.text;

import java.math.BigInteger;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/**
 * The domain parameters of an elliptic curve: the curve, its base point, the order of the point,
 * the cofactor and the seed the curve was made from (null when there is none).
 */
public class DomainParameters {
    public final ECCurve curve;
    public final ECPoint basePoint;
    public final BigInteger order;
    public final BigInteger cofactor;
    public final byte[] seed;

    public DomainParameters(ECCurve curve, ECPoint basePoint, BigInteger order, BigInteger cofactor, byte[] seed) {
        this.curve = curve;
        this.basePoint = basePoint;
        this.order = order;
        this.cofactor = cofactor;
        this.seed = seed;
    }
}
