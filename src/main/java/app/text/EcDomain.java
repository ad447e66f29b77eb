package app.text;

import java.math.BigInteger;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/**
 * The curve an EC key belongs to: the curve, its generator, the generator's order and the
 * cofactor.
 */
public class EcDomain {
    public final ECCurve curve;
    public final ECPoint generator;
    public final BigInteger order;
    public final BigInteger cofactor;

    public EcDomain(DomainParameters parameters) {
        this.curve = parameters.curve;
        this.generator = parameters.basePoint;
        this.order = parameters.order;
        this.cofactor = parameters.cofactor;
    }
}
