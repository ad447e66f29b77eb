package app.text;

import java.math.BigInteger;

/**
 * An EC private key: its value and the curve it belongs to.
 */
public class EcPrivateKey extends AsymmetricKey {
    public final BigInteger value;
    public final EcDomain domain;

    public EcPrivateKey(BigInteger value, EcDomain domain) {
        this.value = value;
        this.domain = domain;
    }
}
