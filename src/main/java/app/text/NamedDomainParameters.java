package app.text;

import java.math.BigInteger;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/**
 * The domain parameters of a named curve, with its name.
 */
public class NamedDomainParameters extends DomainParameters {
    public final String name;

    public NamedDomainParameters(String name, ECCurve curve, ECPoint basePoint, BigInteger order, BigInteger cofactor, byte[] seed) {
        super(curve, basePoint, order, cofactor, seed);
        this.name = name;
    }
}
